package com.seldato.click.App;

import com.yhao.floatwindow.FloatUtil;
import com.yhao.floatwindow.FloatWindow;

/**
 * Each method first stores the visibility flag in FloatUtil and then shows or hides the window
 * with the matching tag. The tag strings must stay identical to those the windows were registered
 * with.
 */
public class ShowFloatUtil {
    public static void showMenu(boolean isShow) {
        // Unlike the other setters, this one also needs the application context.
        FloatUtil.setFloatAddLayout(MyApp.getContext(), isShow);
        if (isShow) {

            FloatWindow.get( "floataddlayout").show();
        } else {
            FloatWindow.get("floataddlayout").hide();
        }
    }

    public static void showRecord(boolean isShow) {
        FloatUtil.setShowRecord(isShow);
        if (isShow) {
            FloatWindow.get("floatViewRecord").show();
        } else {
            FloatWindow.get("floatViewRecord").hide();
        }
    }

    public static void showPointView(boolean isShow) {
        FloatUtil.setEdit(isShow);
        if (isShow) {

            FloatWindow.get("pointView").show();
        } else {
            FloatWindow.get("pointView").hide();
        }
    }

    public static void showSwipeView(boolean isShow) {
        FloatUtil.setSwipe(isShow);
        if (isShow) {

            FloatWindow.get("swipeView").show();
        } else {
            FloatWindow.get("swipeView").hide();
        }
    }

    public static void showPause(boolean isShow) {
        FloatUtil.setShowPause(isShow);
        if (isShow) {

            FloatWindow.get("floatViewPause").show();
        } else {
            FloatWindow.get("floatViewPause").hide();
        }
    }


}
