// Helper of the stand-ins for the maker's SDKs (not a class of theirs): adds, moves and removes one overlay window.
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class FloatHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final WindowManager mWindowManager;
    private final View mView;
    public final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private boolean mAdded;
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public FloatHelper(Context context, View view, boolean touchable) {
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mView = view;
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.gravity = Gravity.TOP | Gravity.LEFT;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | (touchable ? 0 : WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public FloatHelper at(int x, int y, int width, int height) {
        mParams.x = x;
        mParams.y = y;
        mParams.width = width;
        mParams.height = height;
        return this;
    }

    /**
     * 显示（已显示则按新位置更新）；ms 大于 0 时到时自动隐藏
     */
    public void show(final int ms) {
        onMain(new Runnable() {
            @Override
            public void run() {
                MAIN.removeCallbacks(mHide);
                try {
                    if (mAdded) {
                        mWindowManager.updateViewLayout(mView, mParams);
                    } else {
                        mWindowManager.addView(mView, mParams);
                        mAdded = true;
                    }
                } catch (RuntimeException e) {
                    Log.e("FloatHelper", "overlay not shown", e);
                    return;
                }
                if (ms > 0) {
                    MAIN.postDelayed(mHide, ms);
                }
            }
        });
    }

    public void hide() {
        onMain(new Runnable() {
            @Override
            public void run() {
                MAIN.removeCallbacks(mHide);
                if (mAdded) {
                    mAdded = false;
                    mWindowManager.removeView(mView);
                }
            }
        });
    }
}
