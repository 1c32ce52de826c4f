package com.seldato.click.Util;

import android.app.Activity;
import android.content.Intent;

public class JumpActivityUtils {

    /**
     * Goes to the given activity, reusing it when it is already in the task, and finishes the
     * current one when finish is true.
     */
    public static void JumpToActivity(Activity activity, Class<?> cls, boolean finish) {
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }
}
