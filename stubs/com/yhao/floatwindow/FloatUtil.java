// Stand-in for the yhao FloatWindow library's settings: window flags kept in SharedPreferences "float_util".
package com.yhao.floatwindow;

import android.content.Context;
import android.content.SharedPreferences;

public class FloatUtil {
    private static final String FILE = "float_util";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The setters without a Context use the one FloatWindow.with was given, else the running application. */
    private static SharedPreferences prefs() {
        Context context = FloatWindow.sContext;
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return prefs(context);
    }

    private static void put(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void setFloatAddLayout(Context context, boolean show) {
        put(prefs(context), "floatAddLayout", show);
    }

    public static void setShowRecord(boolean show) {
        put(prefs(), "showRecord", show);
    }

    public static void setEdit(boolean edit) {
        put(prefs(), "edit", edit);
    }

    public static void setSwipe(boolean swipe) {
        put(prefs(), "swipe", swipe);
    }

    public static void setShowPause(boolean show) {
        put(prefs(), "showPause", show);
    }

    public static boolean getClearAPP(Context context) {
        return prefs(context).getBoolean("clearAPP", false);
    }

    public static void setClearAPP(Context context, boolean clear) {
        put(prefs(context), "clearAPP", clear);
    }

    public static boolean getClickView(Context context) {
        return prefs(context).getBoolean("clickView", true);
    }

    public static void setClickView(Context context, boolean show) {
        put(prefs(context), "clickView", show);
    }
}
