/*
 * A long-lived started service that coordinates script runs through the EventBus. DoAutoBean types
 * drive it: 101 clears the job queue on a worker thread and reposts as 107, which starts a script;
 * 102 and 103 pause and resume; 104 stops; 106 restarts the current script from a given position.
 * Overlay events (tips, click circles, match rectangles, paths) are forwarded to the SDK float
 * views, gated by the click-view setting and the recording state. Key events from EvenSDK become
 * ControkeyBean posts, and a one-second Handler delay turns a held key into a long-press. A held
 * volume-down key or the screen turning off stops the running script.
 */
package com.seldato.click.Service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.seldato.click.Activity.MainActivity;
import com.seldato.click.App.MyApp;
import com.seldato.click.App.ShowFloatUtil;
import com.seldato.click.Bean.ControkeyBean;
import com.seldato.click.Bean.DoAutoBean;
import com.seldato.click.Bean.SQL.ActionBean;
import com.seldato.click.Bean.SQL.AutoBean;
import com.seldato.click.R;
import com.seldato.click.Util.ClickUtils;
import com.seldato.click.Util.LogUtil;
import com.seldato.click.Util.ToastUtil;
import com.xiaoyi.intentsdklibrary.Bean.ShowRecordBean;
import com.xiaoyi.intentsdklibrary.Bean.TopClickType;
import com.xiaoyi.intentsdklibrary.Bean.TopClickTypeBean;
import com.xiaoyi.intentsdklibrary.Bean.TopTipBean;
import com.xiaoyi.intentsdklibrary.ClickViewBean;
import com.xiaoyi.intentsdklibrary.KeyClickBean;
import com.xiaoyi.intentsdklibrary.NoticTextBean;
import com.xiaoyi.intentsdklibrary.PathViewBean;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.RecordSDK;
import com.xiaoyi.intentsdklibrary.SDK.Event.EvenSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.CirCleViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.NormalTopViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.PathViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.RectViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.TopViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.TopViewSDKShort;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.xiaoyi.noticlibrary.SDK.NoticSDK;
import com.yhao.floatwindow.FloatUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.core.FastResultBean;

public class DoAutoService extends Service {
    private static final String TAG = "DoAutoService";

    public static boolean isRunningTrack, isRunningHand;

    /**
     * Reset to 0 in startAuto each time a script starts.
     */
    public static int mFinishNum;

    //当前在执行的脚本号
    public static AutoBean mAutoBeanNow;

    /**
     * Set to 101 when a 107 event starts a script; pause and resume tips name the script when it
     * is 101 and otherwise name mActionBeanNow.
     */
    private int mTypeNow;

    /**
     * Created and acquired in onCreate without a timeout and released in onDestroy, so the CPU
     * stays awake for the service's lifetime.
     */
    private PowerManager.WakeLock mWakeLock;

    /**
     * Read by pauseAuto and resumeAuto only when mTypeNow is not 101; if it is null, no tip is
     * posted.
     */
    private ActionBean mActionBeanNow;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; other components reach this service only through EventBus
        // events.
        return null;
    }

    /**
     * Created lazily in startCheck; the no-argument Handler binds to the Looper of the thread that
     * first creates it.
     */
    private Handler mHandler;


    /**
     * The pending long-press check, replaced on each key-down so that only the latest press can
     * fire.
     */
    private Runnable mLongPressCheck;

    @Override
    public void onCreate() {
        super.onCreate();
        // Android O and later restrict background services, so the service first shows itself as a
        // foreground notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setFrontService();
        }
        // The wake lock is created only inside this branch, so it exists only when this call did
        // the EventBus registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            mWakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager
                    .PARTIAL_WAKE_LOCK, "com" +
                    ".feng.click:MyWakelockTag");
            mWakeLock.acquire();
        }
        // The key, notification-text and screen listeners are installed on every onCreate, outside
        // the registration guard.
        setListen();
    }

    //setStartForeground
    private void setFrontService() {
        LogUtil.d(TAG, "setFrontService");
        Intent mResultIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mResultIntent, 0);
        // 2089 is the notification ID; tapping the notification opens MainActivity through the
        // PendingIntent built above.
        NoticSDK.getInstance().setFrontNoticByShow(MyApp.getContext(), 2089, "点击器免费版", "前台保活服务，防止应用被关闭",
                R.drawable.icon,
                pendingIntent, this);
    }

    //点击悬浮窗发来消息后的反应
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopClickTypeBean bean) {
        // Other TopClickType values fall through with no action, including the SHOW commands this
        // service posts to itself from its TopTipBean handler.
        switch (bean.getTopClickType()) {
            case PAUSE:
                pauseAuto();
                break;
            case RESUME:
                resumeAuto();
                break;
            case EXIT:
                stopAuto();
                break;
        }
    }

    //发送消息，来执行暂停、停止脚本等操作
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final DoAutoBean doAutoBean) {
        int type = doAutoBean.getType();
        LogUtil.d(TAG, "DoAutoBeantype:" + type);
        switch (type) {
            case 101://跳转到首次启动脚本，同时只能执行一个脚本
                // Clearing runs off the main thread, bracketed by pauseThread and resumeThread.
                // Posting 107 afterwards returns the start to the main thread through this same
                // subscriber, so a new script begins only after the old queue has been emptied.
                mThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        MyApp.getInstance().pauseThread();
                        MyApp.getInstance().getJobManager().clear();
                        MyApp.getInstance().resumeThread();
                        EventBus.getDefault().post(new DoAutoBean(107, doAutoBean
                                .getAutoBean(), 0));
                    }
                };
                mThread.start();
                break;
            case 102:
                // Both top-view variants are paused together with the job thread, whichever one is
                // currently shown.
                TopViewSDK.getInstance().pause();
                TopViewSDKShort.getInstance().pause();
                pauseAuto();
                break;
            case 103:
                TopViewSDK.getInstance().resume();
                TopViewSDKShort.getInstance().resume();
                resumeAuto();
                break;
            case 104:
                stopAuto();
                break;
            case 106://同一个脚本，从中途继续开始执行脚本
                // 106 reuses mAutoBeanNow, so it does nothing until a 107 event has set a script;
                // the event's gotoNum is passed on as the start position.
                if (mAutoBeanNow != null) {
                    startAuto(mAutoBeanNow, doAutoBean.getGotoNum());
                }
                break;
            case 107://首次启动脚本，同时只能执行一个脚本
                AutoBean autoBean = doAutoBean.getAutoBean();
                mTypeNow = 101;
                mAutoBeanNow = autoBean;
                // Passing -1 here, against the event's gotoNum for 106, is the only difference
                // between a fresh start and a mid-way restart.
                startAuto(autoBean, -1);
                break;
        }
    }

    private void startAuto(final AutoBean autoBean, final int gotoNum) {
        // Clears any pause flag that pauseAuto left set, so a new run does not start out paused.
        SDK.pause = false;
        ActionAsSDK.getInstance().init(getApplicationContext());
        LogUtil.d(TAG, "执行脚本：" + autoBean.getAutoName());
        ActionNormalSDK.getInstance().wakeUp(DoAutoService.this);
        // Set before the tip: tips reach the top view only while a script runs.
        SDK.isRunning = true;
        //显示提示
        EventBus.getDefault().post(new TopTipBean(getString(R.string
                .mb29)));
        mFinishNum = 0;
        // The script and its start position are handed to the application's job thread; this
        // method returns without waiting for the run.
        MyApp.getInstance().startThread(autoBean, gotoNum);
    }

    private void stopAuto() {
        SDK.pause = false;
        LogUtil.d(TAG, "停止脚本11111" + SDK.isRunning);
        try {
            // The click and the warning toast happen only when a script was running. The overlay
            // cleanup below runs either way, so a second stop just hides the overlays again.
            if (SDK.isRunning) {
                ClickUtils.Click(DoAutoService.this);
                ToastUtil.warning(getString(R.string.hstt));
            }
            // isRunning is cleared before the overlays are hidden, so any TopTipBean that arrives
            // afterwards is dropped.
            SDK.isRunning = false;
            CirCleViewSDK.getInstance().hide();
            TopViewSDK.getInstance().hide();
            TopViewSDKShort.getInstance().hide();
            NormalTopViewSDK.getInstance().hide();
            RectViewSDK.getInstance().hide();
            PathViewSDK.getInstance().hide();
            // Turns off the pause indicator and shows the floating menu again now that no script
            // is running.
            ShowFloatUtil.showPause(false);
            //显示Menu
            MyApp.getInstance().showMenu(true);
        } catch (Exception e) {
            // A failure in any step is only logged, and the steps after it are skipped.
            e.printStackTrace();
        }
    }

    private void pauseAuto() {
        // pauseAuto and resumeAuto mirror each other: they flip SDK.pause, pause or resume the job
        // thread, then post a tip naming the script when mTypeNow is 101 and the current action
        // otherwise.
        SDK.pause = true;
        LogUtil.d(TAG, "暂停脚本");
        MyApp.getInstance().pauseThread();
        if (mTypeNow == 101) {
            if (mAutoBeanNow != null) {
                // The tip reaches the top view only if SDK.isRunning is still true when the
                // TopTipBean handler receives it.
                EventBus.getDefault().post(new TopTipBean("暂停中：" + mAutoBeanNow.getAutoName()));
            }
        } else {
            if (mActionBeanNow != null) {
                EventBus.getDefault().post(new TopTipBean("暂停中：" + mActionBeanNow.getActionName()));
            }
        }
    }

    private void resumeAuto() {
        SDK.pause = false;
        LogUtil.d(TAG, "恢复脚本");
        // Resuming the job thread comes before the tip, so the script continues even when the tip
        // is not shown.
        MyApp.getInstance().resumeThread();
        if (mTypeNow == 101) {
            if (mAutoBeanNow != null) {
                EventBus.getDefault().post(new TopTipBean("恢复执行：" + mAutoBeanNow.getAutoName()));
            }
        } else {
            if (mActionBeanNow != null) {
                EventBus.getDefault().post(new TopTipBean("恢复执行：" + mActionBeanNow.getActionName()));
            }
        }
    }

    /////////////////////////////TopCircle里面显示消息，仅仅在SDK.RUNNING 时有效
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopTipBean topTipBean) {
        // While recording, tips are suppressed entirely; otherwise they are relayed as a SHOW
        // command to the top view, and only while a script runs.
        if (RecordSDK.mIsRecord) {
            return;
        }
        if (SDK.isRunning) {
            EventBus.getDefault().post(new TopClickTypeBean(TopClickType.SHOW, topTipBean.getTip()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FastResultBean fastResultBean) {
        // The click-view setting gates all three overlay handlers. In record mode an overlay
        // appears only while recording is active; for example, mIsRecord true with isRecording
        // false shows nothing.
        if (!FloatUtil.getClickView(DoAutoService.this)) {
            return;
        }
        if (RecordSDK.mIsRecord) {
            if (RecordSDK.getInstance().isRecording()) {
                RectViewSDK.getInstance().show(MyApp.getContext(), fastResultBean.getX(),
                        fastResultBean.getY(),
                        fastResultBean.getWidth(), fastResultBean.getHeight());
            }
        } else {
            RectViewSDK.getInstance().show(MyApp.getContext(), fastResultBean.getX(),
                    fastResultBean.getY(),
                    fastResultBean.getWidth(), fastResultBean.getHeight());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClickViewBean clickViewBean) {
        if (!FloatUtil.getClickView(DoAutoService.this)) {
            return;
        }
        if (RecordSDK.mIsRecord) {
            if (RecordSDK.getInstance().isRecording()) {
                // The same 2000 value is passed to the circle here and to the path overlay below.
                CirCleViewSDK.getInstance().show(MyApp.getContext(), clickViewBean
                        .getX(), clickViewBean.getY(), 2000);
            }
        } else {
            CirCleViewSDK.getInstance().show(MyApp.getContext(), clickViewBean
                    .getX(), clickViewBean.getY(), 2000);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PathViewBean pathViewBean) {
        if (!FloatUtil.getClickView(DoAutoService.this)) {
            return;
        }
        if (RecordSDK.mIsRecord) {
            if (RecordSDK.getInstance().isRecording()) {
                PathViewSDK.getInstance().show(MyApp.getContext(), pathViewBean
                        .getPath(), 2000);
            }
        } else {
            PathViewSDK.getInstance().show(MyApp.getContext(), pathViewBean
                    .getPath(), 2000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowRecordBean bean) {
        // Shows the recording UI whenever a ShowRecordBean arrives, regardless of the click-view
        // setting or the running state.
        RecordSDK.getInstance().showRecord();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the Intent is
        // ignored because commands arrive over EventBus.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Both calls share one try block, so an exception from either is only logged.
            EventBus.getDefault().unregister(this);
            mWakeLock.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 描述：设置按键、通知栏文字和屏幕状态的监听
     */
    private void setListen() {
        // Each Down event stores a long-press flag and schedules a check one second later, and
        // each Up event clears the flag. For example, volume-down pressed at 0 s and released at
        // 0.4 s posts only cutDownVolumeClick. Held until 1.5 s, it posts cutDownVolumeLongPress
        // at 1 s, which stops the script, and then cutDownVolumeClick on release.
        EvenSDK.getInstance().setOnKeyClickListener(new EvenSDK.OnKeyClickListener() {
            @Override
            public void onResult(KeyClickBean keyClickBean) {
                // A null event from the SDK is ignored.
                if (keyClickBean == null) {
                    return;
                }
                switch (keyClickBean.getKeyClickType()) {
                    //音量-
                    case Volume_Down_Action_Down:
                        mKeyDownFLag = "cutDownVolumeLongPress";
                        startCheck();
                        break;
                    case Volume_Down_Action_Up:
                        EventBus.getDefault().post(new ControkeyBean("cutDownVolumeClick"));
                        mKeyDownFLag = "";

                        break;
                    //音量+
                    case Volume_Up_Action_Down:
                        mKeyDownFLag = "addVolumeLongPress";
                        startCheck();
                        break;
                    case Volume_Up_Action_Up:
                        EventBus.getDefault().post(new ControkeyBean("addVolumeClick"));
                        mKeyDownFLag = "";

                        break;
                    //Home长按
                    case Home_Action_Down:
                        mKeyDownFLag = "homeKeyLongPress";
                        startCheck();
                        break;
                    case Home_Action_Up:
                        // Home, back and recent releases only clear the flag, unlike the volume
                        // keys, which also post a click.
                        mKeyDownFLag = "";
                        break;
                    //back长按
                    case Back_Action_Down:
                        mKeyDownFLag = "backKeyLongPress";
                        startCheck();
                        break;
                    case Back_Action_Up:
                        mKeyDownFLag = "";
                        break;
                    //recentKeyLongPress长按
                    case Recent_Action_Down:
                        mKeyDownFLag = "recentKeyLongPress";
                        startCheck();
                        break;
                    case Recent_Action_Up:
                        mKeyDownFLag = "";
                        break;

                    // These arrive from EvenSDK already classified as long clicks, so they are
                    // posted at once without the one-second check.
                    case BackLongClick:
                        EventBus.getDefault().post(new ControkeyBean("backKeyLongPress"));
                        break;
                    case HomeLongClick:
                        EventBus.getDefault().post(new ControkeyBean("homeKeyLongPress"));
                        break;
                    case RecentLongClick:
                        EventBus.getDefault().post(new ControkeyBean("recentKeyLongPress"));
                        break;

                }
            }
        });
        //后台SDK-状态栏通知获得数据
        EvenSDK.getInstance().setOnListenNoticText(MyApp.getContext(), new EvenSDK.OnNoticTextListener() {
            @Override
            public void onResult(NoticTextBean noticTextBean) {
                // Each notification text captured by EvenSDK is logged and reposted on the
                // EventBus as-is for other subscribers.
                LogUtil.d("ListenService", "通知栏文字:" + noticTextBean.getNoticText());
                EventBus.getDefault().post(noticTextBean);
            }
        });
        EvenSDK.getInstance().setOnScreenListener(MyApp.getContext(), new EvenSDK.onScreenEventListener() {
            @Override
            public void onResult(EvenSDK.ScreenType type) {
                // Only SCREEN_OFF is handled; it stops any running script, and other screen states
                // are ignored.
                switch (type) {
                    case SCREEN_OFF:
                        stopAuto();
                        break;
                }
            }
        });
    }


    /**
     * Shared by the key listener and the delayed Runnable. The Runnable reads it when it fires, so
     * the value at that moment, not at key-down, decides what is posted.
     */
    private String mKeyDownFLag = "";

    private void startCheck() {
        try {
            if (mHandler == null) {
                mHandler = new Handler();
            }
            // Cancelling the earlier check means a new key-down within the second restarts the
            // one-second wait.
            if (mLongPressCheck != null) {
                mHandler.removeCallbacks(mLongPressCheck);
            }
            mLongPressCheck = null;
            mLongPressCheck = new Runnable() {
                @Override
                public void run() {
                    // An empty flag means the key was released before the delay ran out, so
                    // nothing is posted.
                    if (!TextUtils.isEmpty(mKeyDownFLag)) {
                        EventBus.getDefault().post(new ControkeyBean(mKeyDownFLag));
                    }
                }
            };
            // 1000 ms is the hold time that counts as a long press.
            mHandler.postDelayed(mLongPressCheck, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ControkeyBean controkeyBean) {
        // Only cutDownVolumeLongPress has an effect, stopping the script; every other value is
        // accepted and ignored.
        switch (controkeyBean.getKeyValue()) {
            case "homeKeyLongPress":
                break;
            case "backKeyLongPress":
                break;
            case "recentKeyLongPress":
                break;
            case "cutDownVolumeLongPress":
                stopAuto();
                break;
            case "addVolumeLongPress":
                break;
            case "cutDownVolumeClick":
                break;
            case "addVolumeClick":
                break;
        }
    }

    private Timer mTimer;

    private TimerTask mTimerTask;

    /**
     * Holds the latest 101 worker thread; a new 101 event replaces the reference without waiting
     * for the earlier thread.
     */
    private Thread mThread;

    private String mSetFlag;

    private int mTimeNum;


}
