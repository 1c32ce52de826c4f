/*
 * Holds the app-wide state and runs scripts. onCreate records the context and the real screen
 * size, builds a job queue with exactly one consumer, tracks live activities and starts
 * DoAutoService. startThread gives each script a thread of its own that runs runAuto, which hands
 * every enabled action to the queue as a MyJob and blocks on a CountDownLatch until the queue's
 * onDone callback releases it for that job. Pausing, resuming and stopping go through the shared
 * mPause, mPauseLock and mAutoThread, which the script thread checks through isCurrent before,
 * during and after each step, so a replaced or stopped script returns instead of running on. The
 * floating menu and pause window lead to editAuto, which edits copies and writes to the database
 * only on save.
 */
package com.seldato.click.App;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.birbit.android.jobqueue.config.Configuration;
import com.seldato.click.Action.ChoseFirstAction;
import com.seldato.click.Action.RecordActionUtils;
import com.seldato.click.Adapter.ActionAdapter;
import com.seldato.click.Adapter.AutoAdapter;
import com.seldato.click.Bean.DoAutoBean;
import com.seldato.click.Bean.SQL.ActionBean;
import com.seldato.click.Bean.SQL.AutoBean;
import com.seldato.click.Bean.SQL.AutoBeanSqlUtil;
import com.seldato.click.Bean.ShowAutoListBean;
import com.seldato.click.R;
import com.seldato.click.Receive.WidgetReceive;
import com.seldato.click.Service.DoAutoService;
import com.seldato.click.Util.CheckUtil;
import com.seldato.click.Util.ClickUtils;
import com.seldato.click.Util.EditDialogUtil;
import com.seldato.click.Util.LayoutDialogUtil;
import com.seldato.click.Util.LogUtil;
import com.seldato.click.Util.TimeUtils;
import com.seldato.click.Util.ToastUtil;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.yhao.floatwindow.FloatUtil;
import com.yhao.floatwindow.FloatWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 应用入口：全局Context、屏幕尺寸、动作任务队列，以及脚本线程（同时只执行一个脚本）
 */
public class MyApp extends Application {
    private static final String TAG = "MyApp";

    /**
     * Both are set in onCreate; code that reads them before the Application is created gets null.
     */
    private static MyApp mMyApp;
    private static Context mContext;

    //屏幕宽高（像素）
    public static int mWidth;
    public static int mHeight;

    private JobManager mJobManager;
    /**
     * Built anew each time the script list is opened from the menu; onMessageEvent refreshes this
     * latest one.
     */
    private AutoAdapter mAutoAdapter;
    /**
     * Filled and emptied by the lifecycle callbacks registered in onCreate, so exit can finish
     * every activity still alive.
     */
    private List<Activity> mActivityList = new ArrayList<>();

    //脚本线程：只有mAutoThread是当前在执行的脚本
    private volatile Thread mAutoThread;
    /**
     * Read by the script thread every 100 ms while it waits, so a change made without the lock, as
     * in pauseThread, is still seen.
     */
    private volatile boolean mPause;
    private final Object mPauseLock = new Object();
    //当前等待完成的动作任务
    private volatile Job mWaitJob;
    /**
     * Paired with mWaitJob: the latch the script thread waits on and the job whose completion
     * releases it.
     */
    private volatile CountDownLatch mWaitLatch;

    public static Context getContext() {
        return mContext;
    }

    public static MyApp getInstance() {
        return mMyApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mMyApp = this;
        mContext = getApplicationContext();

        // getRealMetrics reports the full display, so the stored width and height include the area
        // under the system bars.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;

        // One consumer means actions run one at a time, in the order they were queued.
        mJobManager = new JobManager(new Configuration.Builder(this)
                .minConsumerCount(1)
                .maxConsumerCount(1)
                .build());
        // A job is done once it succeeded or was cancelled; that releases the script thread
        // waiting for it.
        mJobManager.addCallback(new JobManagerCallbackAdapter() {
            @Override
            public void onDone(Job job) {
                // A local copy of the volatile field, so the null check and countDown act on the
                // same latch even if the script thread swaps it meanwhile.
                CountDownLatch latch = mWaitLatch;
                // Identity check: a job queued by an older, replaced script thread no longer
                // matches mWaitJob and releases nothing.
                if (job == mWaitJob && latch != null) {
                    latch.countDown();
                }
            }
        });

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityList.remove(activity);
            }
        });

        //桌面小部件的四个按钮
        registerReceiver(new WidgetReceive(), WidgetReceive.getFilter());

        //启动脚本服务
        try {
            Intent intent = new Intent(this, DoAutoService.class);
            // From Android O on, a service started from the background has to be started as a
            // foreground service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public JobManager getJobManager() {
        return mJobManager;
    }

    /**
     * 按sortNum排序（原地排序，相同的保持原顺序）
     */
    public void sortList(List<ActionBean> list) {
        Collections.sort(list, new Comparator<ActionBean>() {
            @Override
            public int compare(ActionBean o1, ActionBean o2) {
                // Integer.compare rather than subtraction, so very large or very negative sortNums
                // cannot overflow into the wrong sign.
                return Integer.compare(o1.getSortNum(), o2.getSortNum());
            }
        });
    }

    /**
     * 浮动菜单：有悬浮窗权限时建一次，之后只显示或隐藏
     */
    public void showMenu(boolean show) {
        // The window is built only when none exists under this tag and CheckUtil.checkOp passes;
        // later calls reuse it.
        if (FloatWindow.get("floataddlayout") == null && CheckUtil.checkOp(this)) {
            LinearLayout menu = new LinearLayout(this);
            menu.setOrientation(LinearLayout.VERTICAL);
            menu.setBackgroundResource(R.drawable.float_bg);
            String[] names = {"新建脚本", "录制脚本", "脚本列表", "执行脚本"};
            for (int i = 0; i < names.length; i++) {
                // The item's position is its index in menuClick: 0 new, 1 record, 2 list, 3 run.
                final int index = i;
                TextView item = new TextView(this);
                item.setText(names[i]);
                item.setTextColor(Color.WHITE);
                item.setPadding(30, 20, 30, 20);
                item.setOnClickListener(v -> menuClick(index));
                menu.addView(item);
            }
            FloatWindow.with(this).setView(menu).setTag("floataddlayout").setMoveType(3)
                    .setDesktopShow(true).setMoveStyle(500, new AccelerateInterpolator()).build();
        }
        // Checked again because the build above is skipped without the permission, and then there
        // is nothing to show or hide.
        if (FloatWindow.get("floataddlayout") != null) {
            ShowFloatUtil.showMenu(show);
        }
    }

    private void menuClick(int index) {
        ClickUtils.onlyVibrate(this);
        switch (index) {
            case 0:
                editAuto(newAuto(new ArrayList<ActionBean>()));
                break;
            case 1:
                RecordActionUtils.getInstance().start((ok, list) -> {
                    if (ok) {
                        editAuto(newAuto(list));
                    }
                });
                break;
            case 2:
                // EventBus throws when the same subscriber registers twice, so it is registered on
                // the first opening only.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
                ListView listView = new ListView(this);
                mAutoAdapter = new AutoAdapter(AutoBeanSqlUtil.getInstance().searchAll(), null);
                listView.setAdapter(mAutoAdapter);
                EditDialogUtil.getInstance().show(this, new AlertDialog.Builder(this, EditDialogUtil.THEME)
                        .setTitle("脚本列表").setNegativeButton("关闭", null), listView, true, false);
                break;
            case 3:
                LayoutDialogUtil.showAutoList(this);
                break;
        }
    }

    //脚本列表里的脚本有变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowAutoListBean bean) {
        // Subscribed only after menu item 2 has run, which sets mAutoAdapter on the same main
        // thread, so the latest list is reloaded from the database.
        mAutoAdapter.setData(AutoBeanSqlUtil.getInstance().searchAll(), null);
    }

    private AutoBean newAuto(List<ActionBean> actions) {
        AutoBean autoBean = new AutoBean();
        autoBean.setAutoID(TimeUtils.createAutoID());
        // The name numbers the stored scripts plus one: with 3 stored, the new script is named
        // 脚本4.
        autoBean.setAutoName("脚本" + (AutoBeanSqlUtil.getInstance().searchAll().size() + 1));
        autoBean.setRepeatNum(1);
        autoBean.setIsEnable(true);
        autoBean.setCreateTime(TimeUtils.getCurrentTime());
        autoBean.setPhoneWidth(mWidth);
        autoBean.setPhoneHeight(mHeight);
        autoBean.setAction_list(new ArrayList<ActionBean>());
        addActions(autoBean.getAction_list(), actions);
        return autoBean;
    }

    //追加到最后，编号接在最后一个之后（从1开始）
    private void addActions(List<ActionBean> list, List<ActionBean> actions) {
        for (ActionBean actionBean : actions) {
            // The last element holds the largest number, since every append is sorted: with 1, 2,
            // 5 stored, two new actions get 6 and 7.
            actionBean.setSortNum(list.isEmpty() ? 1 : list.get(list.size() - 1).getSortNum() + 1);
            list.add(actionBean);
        }
        sortList(list);
    }

    /**
     * 脚本编辑：编辑时菜单隐藏；编辑的是脚本的副本，只有保存才存入数据库
     */
    public void editAuto(AutoBean source) {
        showMenu(false);
        // Both the script and each action are cloned, so edits that are closed without saving
        // leave the caller's beans as they were.
        final AutoBean autoBean = source.clone();
        final List<ActionBean> list = new ArrayList<>();
        if (source.getAction_list() != null) {
            for (ActionBean actionBean : source.getAction_list()) {
                list.add(actionBean.clone());
            }
        }
        autoBean.setAction_list(list);
        final Dialog dialog = LayoutDialogUtil.createBottomDailogNew(mContext, R.layout.dialog_edit_auto, true);
        // Whatever closes the dialog, save or close, brings the floating menu back.
        dialog.setOnDismissListener(d -> showMenu(true));
        ((TextView) dialog.findViewById(R.id.id_name)).setText(autoBean.getAutoName());
        final ActionAdapter adapter = new ActionAdapter(mContext, list);
        ((ListView) dialog.findViewById(R.id.id_listview)).setAdapter(adapter);
        dialog.findViewById(R.id.id_add).setOnClickListener(v -> ChoseFirstAction.getInstance().showActionDialog((ok, bean) -> {
            if (ok) {
                addActions(list, Collections.singletonList(bean));
                adapter.notifyDataSetChanged();
            }
        }));
        //录制时编辑框让开
        dialog.findViewById(R.id.id_record).setOnClickListener(v -> {
            dialog.hide();
            RecordActionUtils.getInstance().start((ok, beans) -> {
                dialog.show();
                if (ok) {
                    addActions(list, beans);
                    adapter.notifyDataSetChanged();
                }
            });
        });
        dialog.findViewById(R.id.id_save).setOnClickListener(v -> {
            // A script made by newAuto has a fresh ID and is inserted; one already stored is
            // updated in place.
            if (AutoBeanSqlUtil.getInstance().searchByID(autoBean.getAutoID()) == null) {
                AutoBeanSqlUtil.getInstance().add(autoBean);
            } else {
                AutoBeanSqlUtil.getInstance().update(autoBean);
            }
            ToastUtil.success("保存成功！");
            // Tells the open script list, through onMessageEvent, to reload from the database.
            EventBus.getDefault().post(new ShowAutoListBean(true));
            dialog.dismiss();
        });
        dialog.findViewById(R.id.id_close).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * 退出：停止脚本，销毁浮窗，关闭所有界面
     */
    public void exit() {
        // Posts the same code as a long-press on the pause window; clearing SDK.isRunning makes
        // isCurrent false, so a running script thread returns at its next check.
        EventBus.getDefault().post(new DoAutoBean(104, null, 0));
        SDK.isRunning = false;
        String[] tags = {"floataddlayout", "floatViewPause", "floatViewRecord", "pointView", "swipeView"};
        for (String tag : tags) {
            FloatWindow.destroy(tag);
        }
        // Walks a copy, since the destroy callbacks remove entries from mActivityList.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
        // AppTask needs Lollipop; when the setting is on, the tasks are also taken out of the
        // recent-apps list.
        if (FloatUtil.getClearAPP(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            for (ActivityManager.AppTask task : am.getAppTasks()) {
                task.finishAndRemoveTask();
            }
        }
    }

    /**
     * 执行脚本：gotoNum为-1时从头开始，否则第一轮从第gotoNum步开始；之前的脚本线程结束
     */
    public void startThread(final AutoBean autoBean, final int gotoNum) {
        // mAutoThread is replaced before the old thread is interrupted, so when the old one wakes
        // isCurrent is already false for it and it returns.
        Thread old = mAutoThread;
        // A new script starts unpaused, matching the "Ⅱ" set on the pause window below.
        mPause = false;
        mAutoThread = new Thread() {
            @Override
            public void run() {
                try {
                    // The thread passes itself, so runAuto can compare it with mAutoThread.
                    runAuto(this, autoBean, gotoNum);
                } catch (InterruptedException e) {
                    LogUtil.d(TAG, "脚本线程中断：" + autoBean.getAutoName());
                }
            }
        };
        if (old != null) {
            old.interrupt();
        }
        mAutoThread.start();
        //执行中显示暂停浮窗，隐藏菜单
        setPauseView();
        ((TextView) FloatWindow.get("floatViewPause").getView()).setText("Ⅱ");
        ShowFloatUtil.showPause(true);
        showMenu(false);
    }

    /**
     * 暂停浮窗（Ⅱ暂停，▶继续）：点一下暂停或继续，长按停止
     */
    private void setPauseView() {
        // Built once; later scripts reuse the same window.
        if (FloatWindow.get("floatViewPause") != null) {
            return;
        }
        final TextView view = new TextView(this);
        // 12 dp in pixels: on a density of 3 that is 36 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xCC3F51B5);
        view.setOnClickListener(v -> {
            // Toggles from SDK.pause: posts 102 while running and 103 while paused.
            boolean pause = !SDK.pause;
            EventBus.getDefault().post(new DoAutoBean(pause ? 102 : 103, null, 0));
        });
        view.setOnLongClickListener(v -> {
            EventBus.getDefault().post(new DoAutoBean(104, null, 0));
            // Returning true consumes the long press, so the click listener does not also fire.
            return true;
        });
        FloatWindow.with(this).setView(view).setTag("floatViewPause").setMoveType(3).setDesktopShow(true)
                .setMoveStyle(500, new AccelerateInterpolator()).build();
    }

    public void pauseThread() {
        // No notify is needed: the script thread reads mPause before its next action.
        mPause = true;
        showPauseState();
    }

    public void resumeThread() {
        synchronized (mPauseLock) {
            mPause = false;
            // notifyAll wakes a waiting script thread at once instead of after its 100 ms timeout.
            mPauseLock.notifyAll();
        }
        showPauseState();
    }

    //暂停浮窗跟着脚本的暂停状态，无论从哪里暂停或继续
    private void showPauseState() {
        // May be called from any thread, so the view is updated on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (FloatWindow.get("floatViewPause") != null) {
                ((TextView) FloatWindow.get("floatViewPause").getView()).setText(mPause ? "▶" : "Ⅱ");
            }
        });
    }

    private boolean isCurrent(Thread thread) {
        // A thread is current only while it is still the latest script thread and SDK.isRunning
        // holds; either change ends the script.
        return thread == mAutoThread && SDK.isRunning;
    }

    private void runAuto(Thread me, AutoBean autoBean, int gotoNum) throws InterruptedException {
        List<ActionBean> list = autoBean.getAction_list();
        if (list == null) {
            list = new ArrayList<>();
        }
        // 0 counts as one round and -1 as endless: with 3, rounds 0, 1 and 2 run.
        int repeatNum = autoBean.getRepeatNum() == 0 ? 1 : autoBean.getRepeatNum();
        // gotoNum is an index into the list and applies to the first round only: with 2, the first
        // round begins at the third action, later rounds at the first.
        int start = gotoNum < 0 ? 0 : gotoNum;
        int round = 0;
        //没有启用的动作时不循环
        boolean hasEnable = false;
        for (ActionBean actionBean : list) {
            hasEnable = hasEnable || actionBean.isEnable();
        }
        // Without an enabled action, an endless repeat would loop without doing or waiting
        // anything, so the loop is skipped.
        while (hasEnable && (repeatNum == -1 || round < repeatNum)) {
            for (int i = start; i < list.size(); i++) {
                ActionBean actionBean = list.get(i);
                if (!actionBean.isEnable()) {
                    continue;
                }
                //暂停时停在下一个动作之前
                synchronized (mPauseLock) {
                    while (mPause && isCurrent(me)) {
                        // The 100 ms timeout lets a stop or a replacing script be noticed even
                        // though nobody calls notify.
                        mPauseLock.wait(100);
                    }
                }
                if (!isCurrent(me)) {
                    return;
                }
                //交给任务队列执行，等它完成
                CountDownLatch latch = new CountDownLatch(1);
                // Latch and job are set before the job is queued, so onDone cannot run for this
                // job before it is known.
                mWaitLatch = latch;
                mWaitJob = new MyJob(actionBean);
                mJobManager.addJobInBackground(mWaitJob);
                // Polls every 100 ms so a stop ends the wait; the queued job itself is left to the
                // queue.
                while (!latch.await(100, TimeUnit.MILLISECONDS)) {
                    if (!isCurrent(me)) {
                        return;
                    }
                }
                //动作延时
                long end = System.currentTimeMillis() + actionBean.getDelay();
                while (System.currentTimeMillis() < end) {
                    if (!isCurrent(me)) {
                        return;
                    }
                    // Sleeps in slices of at most 100 ms, for a delay of 250 ms 100, 100 and 50;
                    // the floor of 1 keeps the argument from going negative when the end passes
                    // between check and sleep.
                    Thread.sleep(Math.max(1, Math.min(100, end - System.currentTimeMillis())));
                }
            }
            // Checked before counting, so a stopped script does not add to mFinishNum.
            if (!isCurrent(me)) {
                return;
            }
            start = 0;
            round++;
            DoAutoService.mFinishNum++;
        }
        //执行完毕，和停止一样结束脚本
        if (isCurrent(me)) {
            EventBus.getDefault().post(new DoAutoBean(104, autoBean, 0));
        }
    }
}
