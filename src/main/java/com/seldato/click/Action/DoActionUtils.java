/*
 * Runs one recorded action. doAction reads the action type string and its DetailBean, then drives
 * ActionAsSDK gestures, text input and key presses, an image search on a screenshot, an app
 * launch, a wait or a screenshot. Repeated gestures check the shared SDK.isRunning flag before
 * each round, so clearing it stops a loop between gestures. waitGesture paces one gesture after
 * another, and onMain moves screen capture onto the main thread and waits for it. When a text,
 * image, input box or app is not found, the miss is logged and the switch breaks instead of
 * throwing.
 */
package com.seldato.click.Action;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.seldato.click.App.MyApp;
import com.seldato.click.Bean.SQL.ActionBean;
import com.seldato.click.Bean.SQL.DetailBean;
import com.seldato.click.Util.FileUtils;
import com.seldato.click.Util.LogUtil;
import com.seldato.click.Util.TimeUtils;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.xiaoyi.screenshortlibrary.ShortCutSDK;

import org.greenrobot.eventbus.EventBus;
import org.opencv.core.FastFind;
import org.opencv.core.FastResultBean;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 执行单个动作（由MyJob在任务队列中调用）；找不到文字、图片时只记日志，不抛出（抛出会让任务重试）
 */
public class DoActionUtils {
    private static final String TAG = "DoActionUtils";

    public static void doAction(ActionBean actionBean) throws Exception {
        LogUtil.d(TAG, "doAction:" + actionBean.getActionType());
        final Context context = MyApp.getContext();
        // A missing DetailBean is replaced by an empty one so the getters below can be called, and
        // every parameter then takes its default value.
        DetailBean detail = actionBean.getDetailBean() == null ? new DetailBean() : actionBean.getDetailBean();
        ActionAsSDK as = ActionAsSDK.getInstance();
        //点击、滑动、点文字、点图片按repeat重复，0次也算1次
        int repeat = Math.max(1, detail.getRepeat());
        switch (actionBean.getActionType()) {
            case "a_click":
                for (int i = 0; i < repeat && SDK.isRunning; i++) {
                    as.click(detail.getPointX0(), detail.getPointY0(), detail.getDruation());
                    waitGesture(detail.getDruation());
                }
                break;
            case "a_swipe":
                for (int i = 0; i < repeat && SDK.isRunning; i++) {
                    as.swipe(detail.getPointX0(), detail.getPointY0(), detail.getPointX1(), detail.getPointY1(), detail.getDruation());
                    waitGesture(detail.getDruation());
                }
                break;
            case "a_t_click":
                for (int i = 0; i < repeat && SDK.isRunning; i++) {
                    // The first miss ends the loop, so with repeat 3 and the text found only once,
                    // one click happens and then the miss is logged.
                    if (!as.clickText(detail.getText())) {
                        LogUtil.d(TAG, "没有找到文字：" + detail.getText());
                        break;
                    }
                    waitGesture(detail.getDruation());
                }
                break;
            case "a_t_input":
                if (!as.inputText(detail.getText())) {
                    LogUtil.d(TAG, "没有可输入的输入框");
                }
                break;
            case "a_img":
                Bitmap img = null;
                // Without a readable template file, img stays null, the search below is skipped,
                // and the action ends in the "not found" log.
                if (detail.getImgPath() != null && new File(detail.getImgPath()).exists()) {
                    try (FileInputStream in = new FileInputStream(detail.getImgPath())) {
                        img = BitmapFactory.decodeStream(in);
                    }
                }
                Bitmap screen = onMain(new Callable<Bitmap>() {
                    @Override
                    public Bitmap call() {
                        return ShortCutSDK.getInstance().capture(context);
                    }
                });
                // FastFind is called only when both the template and the screenshot exist; a
                // capture that timed out on the main thread gives null here.
                FastResultBean result = img == null || screen == null ? null : FastFind.find(screen, img, detail.getPicLike());
                if (result == null) {
                    LogUtil.d(TAG, "没有找到图片：" + detail.getImgPath());
                    break;
                }
                // The match is posted on EventBus before any click, so subscribers see it even
                // when SDK.isRunning is already off and no click follows.
                EventBus.getDefault().post(result);
                for (int i = 0; i < repeat && SDK.isRunning; i++) {
                    // Clicks the centre of the match using integer halves: x 100 with width 51
                    // gives 125.
                    as.click(result.getX() + result.getWidth() / 2, result.getY() + result.getHeight() / 2, detail.getDruation());
                    waitGesture(detail.getDruation());
                }
                break;
            case "c_delay":
                long end = System.currentTimeMillis() + detail.getDruation();
                // Sleeps in slices of at most 100 ms so that a cleared SDK.isRunning ends the wait
                // quickly; a 250 ms delay runs as 100, 100 and 50. The floor of 1 keeps the sleep
                // argument positive even if the deadline passed between the check and the sleep.
                while (SDK.isRunning && System.currentTimeMillis() < end) {
                    Thread.sleep(Math.max(1, Math.min(100, end - System.currentTimeMillis())));
                }
                break;
            case "a_app":
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(detail.getPackName());
                if (intent == null) {
                    LogUtil.d(TAG, "没有安装：" + detail.getPackName());
                    break;
                }
                // NEW_TASK lets the launch start from a Context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "key_back":
                as.back();
                break;
            case "key_home":
                as.home();
                break;
            case "key_recent":
                as.recent();
                break;
            case "c_shortcut":
                //截屏存到脚本文件夹
                final String name = TimeUtils.createID();
                // The file is named by TimeUtils.createID(), and name is final so the anonymous
                // Callable can capture it; path is null when the main thread does not finish
                // within 5 seconds.
                String path = onMain(new Callable<String>() {
                    @Override
                    public String call() {
                        return ShortCutSDK.getInstance().shot(context, FileUtils.APP_FOLDER, name);
                    }
                });
                LogUtil.d(TAG, "截屏：" + path);
                break;
            default:
                LogUtil.d(TAG, "不支持的动作：" + actionBean.getActionType());
                break;
        }
    }

    /**
     * 等手势做完再发下一个（手势未完时发新手势会取消前一个）
     */
    private static void waitGesture(int duration) throws InterruptedException {
        // A 300 ms gesture waits 320 ms, and a negative duration still waits 20 ms.
        Thread.sleep(Math.max(0, duration) + 20);
    }

    /**
     * 截屏要在主线程画界面；主线程5秒内没做完时为null
     */
    private static <T> T onMain(Callable<T> callable) throws Exception {
        // Already on the main thread, the callable runs directly, because posting it and then
        // blocking here would stall the looper that must run the task.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return callable.call();
        }
        FutureTask<T> task = new FutureTask<>(callable);
        new Handler(Looper.getMainLooper()).post(task);
        try {
            // An exception thrown by the callable comes back wrapped by FutureTask.get and
            // propagates to doAction's caller; only a timeout becomes null.
            return task.get(5, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            return null;
        }
    }
}
