package com.seldato.click.Util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.seldato.click.App.MyApp;

/**
 * Short toasts on the application context. Callers may be on any thread: from a background
 * thread the toast is posted to the main thread.
 */
public class ToastUtil {

    public static void success(String msg) {
        show(msg);
    }

    public static void warning(String msg) {
        show(msg);
    }

    public static void err(String msg) {
        show(msg);
    }

    private static void show(final String msg) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
