// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): transparent status bar, made by the app's fuller Util.MyStateBarUtil.
package com.xiaoyi.intentsdklibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.seldato.click.Util.MyStateBarUtil;

public class StateBarUtil {

    /**
     * 沉浸式状态栏：内容画到透明的状态栏下面
     */
    public static void immersive(Activity activity) {
        MyStateBarUtil.immersive(activity, Color.TRANSPARENT);
    }

    /**
     * 给 view 加上状态栏高度的上边距
     */
    public static void setMargin(Activity activity, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += MyStateBarUtil.getStatusBarHeight(activity);
            view.setLayoutParams(params);
        }
    }
}
