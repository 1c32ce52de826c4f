/*
 * Records the user's gestures and key presses through an accessibility-based SDK as a list of
 * ActionBean steps, controlled by a floating toggle window. start() prepares a fresh list and
 * listener, then recordMethod() checks the accessibility permission and builds the window. The
 * first tap on the window sets RecordSDK.mIsRecord and calls startRecord(), whose SDK callback
 * converts each RecordBean, runs it at once as a background job and appends it to the list. The
 * next tap turns the stored timestamps into delays, drops the last step, stops the SDK and hands
 * the list to the listener. start() has to run first, because the window it builds is what drives
 * the later steps.
 */
package com.seldato.click.Action;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldato.click.App.MyApp;
import com.seldato.click.App.MyJob;
import com.seldato.click.App.ShowFloatUtil;
import com.seldato.click.Bean.SQL.ActionBean;
import com.seldato.click.Bean.SQL.DetailBean;
import com.seldato.click.R;
import com.seldato.click.Util.ClickUtils;
import com.seldato.click.Util.TimeUtils;
import com.seldato.click.Util.ToastUtil;
import com.seldato.click.inteface.OnRecordResultListener;
import com.xiaoyi.intentsdklibrary.Bean.PointBean;
import com.xiaoyi.intentsdklibrary.Bean.RecordBean;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.RecordSDK;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.yhao.floatwindow.FloatWindow;

import java.util.ArrayList;
import java.util.List;

public class RecordActionUtils {
    private static final String TAG = "RecordActionUtils";

    /**
     * Eager singleton, so the list, listener and text view persist across recordings in one
     * process.
     */
    private static final RecordActionUtils ourInstance = new RecordActionUtils();

    public static RecordActionUtils getInstance() {
        return ourInstance;
    }

    /**
     * Assigned only when the float window is built; the record callback checks it for null before
     * updating the step counter.
     */
    private TextView mRecoreText;
    private List<ActionBean> mActionBeanList;
    private Thread mThread;
    private boolean mRunRecord;
    /**
     * Receives false with a null list when the permission is missing, and true with the recorded
     * list when a recording stops.
     */
    private OnRecordResultListener mOnRecordResultListener;

    private RecordActionUtils() {
    }

    /**
     * 开始录制
     */
    public void start(OnRecordResultListener onRecordResultListener) {
        // Each start() outside a recording makes a new list, and the listener later receives this
        // same list object rather than a copy. A recording in progress keeps its list and listener.
        if (!RecordSDK.mIsRecord) {
            mActionBeanList = new ArrayList<>();
            mOnRecordResultListener = onRecordResultListener;
        }
        recordMethod();
    }

    /**
     * 录制方法
     */
    private void recordMethod() {
        //判断权限
        if (!ActionAsSDK.getInstance().checkAs(MyApp.getContext())) {
            ToastUtil.warning("请先开启无障碍权限！");
            //跳转到无障碍设置界面
            ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(MyApp.getContext());
            // The list made in start() stays empty here, and the caller gets null instead of it.
            mOnRecordResultListener.result(false, null);
            return;
        }
        // While recording, the window is not rebuilt, so the recording in progress continues
        // untouched.
        if (RecordSDK.mIsRecord) {//正在录制
            ToastUtil.warning("已经中录制中");
        } else {//开始录制
            //显示录制浮窗
            setFloatViewRecord();
            ShowFloatUtil.showRecord(true);
        }
    }

    /**
     * 设置录制浮窗
     */
    private void setFloatViewRecord() {
        try {
            // Any earlier window with this tag is destroyed first, so the build below creates the
            // only record window.
            FloatWindow.destroy("floatViewRecord");
            final View view = View.inflate(MyApp.getContext(), R.layout.layout_float_record, null);
            //创建全局浮窗
            FloatWindow.with(MyApp.getContext())
                    .setView(view)
                    .setTag("floatViewRecord")
                    .setMoveType(3)
                    .setDesktopShow(true)
                    .setMoveStyle(500, new AccelerateInterpolator())
                    .build();
            final ImageView recording = view.findViewById(R.id.id_recording);
            final ImageView unrecord = view.findViewById(R.id.id_unrecord);
            mRecoreText = view.findViewById(R.id.id_record_text);

            // The tap decides start or stop from the SDK's static RecordSDK.mIsRecord flag, not
            // from a field of this class.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    if (!RecordSDK.mIsRecord) {//录制已经停止，开始录制
                        recording.setVisibility(View.VISIBLE);
                        unrecord.setVisibility(View.GONE);
                        mRecoreText.setText("录制中……");
                        //设置倾听为true
                        RecordSDK.mIsRecord = true;
                        startRecord();
                    } else {//停止录制
                        if (mActionBeanList.size() > 0) {
                            // Each step's delay is the next step's timestamp minus its own, and
                            // the last step gets 1000. For example, timestamps 1000, 1600 and 2100
                            // give delays 600, 500 and 1000.
                            for (int i = 0; i < mActionBeanList.size(); i++) {
                                if (i != mActionBeanList.size() - 1) {
                                    ActionBean mActionBean = mActionBeanList.get(i);
                                    ActionBean nextBean = mActionBeanList.get(i + 1);
                                    //时间相减
                                    long time = Long.parseLong(mActionBean.getOther());
                                    long nextTime = Long.parseLong(nextBean.getOther());
                                    mActionBean.setDelay((int) (nextTime - time));
                                } else {
                                    mActionBeanList.get(i).setDelay(1000);
                                }
                            }
                        }
                        //删除最后一个
                        int size = mActionBeanList.size();
                        if (size > 0) {
                            mActionBeanList.remove(size - 1);
                        }

                        //停止倾听
                        RecordSDK.getInstance().stopRecord();
                        recording.setVisibility(View.GONE);
                        unrecord.setVisibility(View.VISIBLE);
                        mRecoreText.setText("点击开始录制");
                        //录制结束
                        ShowFloatUtil.showRecord(false);
                        // The listener gets the live list. If the window is tapped again without a
                        // new start(), startRecord() clears this same object.
                        mOnRecordResultListener.result(true, mActionBeanList);
                    }
                }
            });
        } catch (Exception e) {
            // If building the window fails, the error is only printed and the listener is not
            // called.
            e.printStackTrace();
        }
    }

    /**
     * 调用倾听
     */
    private void startRecord() {
        MyApp.getInstance().showMenu(false);
        // Clearing here makes each session start empty, even when the list object is reused from
        // an earlier session.
        mActionBeanList.clear();

        // The SDK calls this once for each captured user action.
        RecordSDK.getInstance().startRecord(MyApp.getContext(), new RecordSDK.OnRecordListener() {
            @Override
            public void result(RecordBean recordBean) {
                ActionBean actionBean = new ActionBean();
                actionBean.setActionID(TimeUtils.createActionID());
                // Delay and other are placeholders: other is overwritten below with a timestamp,
                // and the delay is set when recording stops.
                actionBean.setDelay(0);
                actionBean.setSortNum(0);
                actionBean.setCreateTime(TimeUtils.getCurrentTime());
                actionBean.setAutoID(null);
                actionBean.setEnable(true);
                actionBean.setRemark("");
                actionBean.setOther("");

                DetailBean detailBean = new DetailBean();
                List<PointBean> pointBeanList = new ArrayList<>();
                // The points are copied into a local list. Key-press types never read it, so an
                // empty list is harmless for them.
                if (recordBean.getPointBeanList() != null && recordBean.getPointBeanList().size() > 0) {
                    for (PointBean pointBean : recordBean.getPointBeanList()) {
                        pointBeanList.add(pointBean);
                    }
                }

                //根据不同的类型保存起来
                switch (recordBean.getRecordType()) {
                    case RECORD_SWIPE_XY:
                        actionBean.setActionName("自由滑动");
                        actionBean.setActionType("a_swipe");

                        detailBean.setDruation(recordBean.getDuration());
                        detailBean.setRepeat(1);//每次都是录制一次
                        // A swipe needs at least two points; with fewer, get(1) throws.
                        detailBean.setPointX0(pointBeanList.get(0).getX());
                        detailBean.setPointY0(pointBeanList.get(0).getY());
                        detailBean.setPointX1(pointBeanList.get(1).getX());
                        detailBean.setPointY1(pointBeanList.get(1).getY());
                        break;

                    case RECORD_LONGCLICK_XY:
                        actionBean.setActionName("点击位置");
                        actionBean.setActionType("a_click");

                        detailBean.setDruation(recordBean.getDuration());
                        // The fixed 50 replaces the recorded duration, so a long press is stored
                        // as a click of duration 50.
                        detailBean.setDruation(50);
                        detailBean.setRepeat(1);//每次都是录制一次
                        detailBean.setPointX0(pointBeanList.get(0).getX());
                        detailBean.setPointY0(pointBeanList.get(0).getY());
                        break;

                    case RECORD_CLICK_KEY_BACK:
                        actionBean.setActionName("返回");
                        actionBean.setActionType("key_back");
                        break;

                    case RECORD_CLICK_KEY_HOME:
                        actionBean.setActionName("返回主页");
                        actionBean.setActionType("key_home");
                        break;

                    case RECORD_CLICK_KEY_RECENT:
                        actionBean.setActionName("最近任务");
                        actionBean.setActionType("key_recent");
                        break;
                }
                //记录动作时间，用于计算间隔
                actionBean.setOther(System.currentTimeMillis() + "");

                actionBean.setDetailBean(detailBean);

                //执行该动作
                ActionAsSDK.getInstance().init(MyApp.getContext());
                SDK.isRunning = true;
                MyApp.getInstance().getJobManager().addJobInBackground(new MyJob(actionBean));

                mActionBeanList.add(actionBean);
                // The counter shows the number of steps after this add, e.g. "录制中(3)……" after the
                // third action.
                if (mRecoreText != null) mRecoreText.setText("录制中(" + mActionBeanList.size() + ")……");
            }
        });
    }
}
