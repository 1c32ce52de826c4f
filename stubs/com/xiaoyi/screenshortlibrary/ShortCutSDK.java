// Stand-in for the maker's screenshot SDK (com.xiaoyi.screenshortlibrary): the user frames a rectangle over the screen; that part of the app's top window is saved as a PNG.
package com.xiaoyi.screenshortlibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.xiaoyi.intentsdklibrary.SDK.FloatView.FloatHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

public class ShortCutSDK {
    private static final ShortCutSDK sInstance = new ShortCutSDK();
    private Activity mTop;
    private boolean mWatching;

    public static ShortCutSDK getInstance() {
        return sInstance;
    }

    /**
     * 全屏浮层上拖出一个矩形：确定则把应用顶层窗口里这一块存成 folder/name.png，回调 (true, 路径)；
     * 取消或截不到图回调 (false, null)
     */
    public void cutByRect(Context context, final String folder, final String name, final OnCutRectListener listener) {
        watch(context);
        final Context app = context.getApplicationContext();
        final Rect rect = new Rect();
        final int[] start = new int[2];
        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(FloatHelper.dp(app, 2));
        paint.setColor(0xFFFF1744);
        final View select = new View(app) {
            @Override
            protected void onDraw(Canvas canvas) {
                canvas.drawColor(0x44000000);
                canvas.drawRect(rect, paint);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    start[0] = x;
                    start[1] = y;
                }
                rect.set(Math.min(start[0], x), Math.min(start[1], y), Math.max(start[0], x), Math.max(start[1], y));
                invalidate();
                return true;
            }
        };
        FrameLayout root = new FrameLayout(app);
        root.addView(select);
        LinearLayout buttons = new LinearLayout(app);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = FloatHelper.dp(app, 48);
        root.addView(buttons, lp);
        final FloatHelper window = new FloatHelper(app, root, true).at(0, 0,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        Button cancel = new Button(app);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.hide();
                listener.result(false, null);
            }
        });
        buttons.addView(cancel);
        Button sure = new Button(app);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rect.isEmpty()) {
                    Toast.makeText(app, "请先拖出要截取的区域", Toast.LENGTH_SHORT).show();
                    return;
                }
                int[] location = new int[2];
                select.getLocationOnScreen(location);
                Rect onScreen = new Rect(rect);
                onScreen.offset(location[0], location[1]);
                window.hide();
                String path = save(onScreen, folder, name);
                listener.result(path != null, path);
            }
        });
        buttons.addView(sure);
        window.show(0);
    }

    /**
     * 画出顶层 Activity 的根 View，截下屏幕上 onScreen 那一块存成 PNG
     */
    private String save(Rect onScreen, String folder, String name) {
        Activity top = mTop;
        if (top == null) {
            return null;
        }
        View root = top.getWindow().getDecorView();
        int[] location = new int[2];
        root.getLocationOnScreen(location);
        Rect part = new Rect(onScreen);
        part.offset(-location[0], -location[1]);
        if (!part.intersect(0, 0, root.getWidth(), root.getHeight())) {
            return null;
        }
        Bitmap whole = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(whole));
        Bitmap cut = Bitmap.createBitmap(whole, part.left, part.top, part.width(), part.height());
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cut.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * 整屏大小的截图：应用顶层窗口画在它在屏幕上的位置（须在主线程调用）；没有前台界面时为 null
     */
    public Bitmap capture(Context context) {
        watch(context);
        if (mTop == null) {
            return null;
        }
        View root = mTop.getWindow().getDecorView();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        Bitmap screen = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        int[] location = new int[2];
        root.getLocationOnScreen(location);
        Canvas canvas = new Canvas(screen);
        canvas.translate(location[0], location[1]);
        root.draw(canvas);
        return screen;
    }

    /**
     * 整屏截图存成 folder/name.png，返回路径，失败为 null（须在主线程调用）
     */
    public String shot(Context context, String folder, String name) {
        Bitmap screen = capture(context);
        if (screen == null) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            return screen.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 第一次用时开始跟踪前台的 Activity；当时已在前台的那个从 ActivityThread 的记录里取
     */
    private void watch(Context context) {
        if (mWatching) {
            return;
        }
        mWatching = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityResumed(Activity activity) {
                        mTop = activity;
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        if (mTop == activity) {
                            mTop = null;
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activities = threadClass.getDeclaredField("mActivities");
            activities.setAccessible(true);
            for (Object record : ((Map<?, ?>) activities.get(thread)).values()) {
                Field paused = record.getClass().getDeclaredField("paused");
                Field activity = record.getClass().getDeclaredField("activity");
                paused.setAccessible(true);
                activity.setAccessible(true);
                if (!paused.getBoolean(record)) {
                    mTop = (Activity) activity.get(record);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnCutRectListener {
        void result(boolean ok, String imgPath);
    }
}
