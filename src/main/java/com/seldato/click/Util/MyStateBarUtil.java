/*
 * Paints the status bar a chosen colour with the page drawn beneath it, and reads system bar
 * heights so content can sit below that bar. immersive acts only on Lollipop and later; setPadding
 * then adds the status bar height, looked up by name among the platform's dimen resources (0 when
 * absent), to a view's top padding.
 */
package com.seldato.click.Util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: the page is laid out under a status bar of the given colour, and
 * setPadding moves a view's content below that bar.
 */
public class MyStateBarUtil {

    public static void immersive(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Translucent status would override the colour set below, and the bar colour is drawn
            // only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(color);
        }
    }

    //顶部内边距加上状态栏高度
    public static void setPadding(Context context, View view) {
        // Adds to the current top padding, so calling it twice on one view pushes the content down
        // twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    private static int getSystemDimen(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
