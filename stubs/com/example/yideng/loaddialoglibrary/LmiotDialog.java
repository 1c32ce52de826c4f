// Stand-in for the yideng load-dialog library: a small non-cancelable "加载中…" dialog with a spinner.
package com.example.yideng.loaddialoglibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LmiotDialog {
    private static Dialog sDialog;

    public static void show(Context context) {
        hidden();
        try {
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(pad * 2, pad, pad * 2, pad);
            layout.setBackgroundColor(0xCC000000);
            layout.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText("加载中…");
            text.setTextColor(Color.WHITE);
            text.setPadding(0, pad / 2, 0, 0);
            layout.addView(text);

            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Without an activity (the floating windows pass the application) it is an overlay window.
            if (!(context instanceof Activity)) {
                window.setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            dialog.show();
            sDialog = dialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hidden() {
        try {
            if (sDialog != null && sDialog.isShowing()) {
                sDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sDialog = null;
    }
}
