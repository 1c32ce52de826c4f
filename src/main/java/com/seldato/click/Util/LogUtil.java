/*
 * Forwards debug messages to Android's Log.d; d does not check DEBUG.
 */
package com.seldato.click.Util;

import android.util.Log;

public final class LogUtil {

    public static boolean DEBUG = false;

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
