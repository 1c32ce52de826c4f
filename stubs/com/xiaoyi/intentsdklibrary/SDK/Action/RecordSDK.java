// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): records taps, drags and keys through a transparent full-screen overlay.
package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.xiaoyi.intentsdklibrary.Bean.PointBean;
import com.xiaoyi.intentsdklibrary.Bean.RecordBean;
import com.xiaoyi.intentsdklibrary.Bean.RecordBean.RecordType;
import com.xiaoyi.intentsdklibrary.KeyClickBean.KeyClickType;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.FloatHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordSDK {
    /**
     * 应用在开始录制前置为 true，stopRecord 时清掉
     */
    public static boolean mIsRecord;
    private static final RecordSDK sInstance = new RecordSDK();
    private FloatHelper mFloat;
    private OnRecordListener mOnRecordListener;
    private boolean mRecording;
    private List<PointBean> mPoints;
    private boolean mMoved;

    public static RecordSDK getInstance() {
        return sInstance;
    }

    /**
     * 盖上透明全屏浮层：每次点按录成 RECORD_LONGCLICK_XY，每次拖动录成 RECORD_SWIPE_XY。
     * 录下一个手势后浮层让开，好让应用把它重放到下面的界面；重放做完后 showRecord 再盖上。
     */
    public void startRecord(Context context, OnRecordListener onRecordListener) {
        mOnRecordListener = onRecordListener;
        if (mFloat == null) {
            final int slop = ViewConfiguration.get(context).getScaledTouchSlop();
            View view = new View(context.getApplicationContext());
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    PointBean point = new PointBean((int) event.getRawX(), (int) event.getRawY());
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            mPoints = new ArrayList<>();
                            mPoints.add(point);
                            mMoved = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (mPoints == null) {
                                break;
                            }
                            PointBean start = mPoints.get(0);
                            mMoved |= Math.hypot(point.getX() - start.getX(), point.getY() - start.getY()) > slop;
                            mPoints.add(point);
                            break;
                        case MotionEvent.ACTION_UP:
                            if (mPoints == null) {
                                break;
                            }
                            int duration = (int) (event.getEventTime() - event.getDownTime());
                            RecordBean bean;
                            if (mMoved) {
                                List<PointBean> points = new ArrayList<>();
                                points.add(mPoints.get(0));
                                points.add(point);
                                points.addAll(mPoints.subList(1, mPoints.size()));
                                bean = new RecordBean(RecordType.RECORD_SWIPE_XY, points, duration);
                            } else {
                                bean = new RecordBean(RecordType.RECORD_LONGCLICK_XY,
                                        Collections.singletonList(mPoints.get(0)), duration);
                            }
                            mPoints = null;
                            mFloat.hide();
                            mOnRecordListener.result(bean);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            mPoints = null;
                            break;
                    }
                    return true;
                }
            });
            mFloat = new FloatHelper(context, view, true).at(0, 0, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
        mRecording = true;
        mFloat.show(0);
    }

    public void stopRecord() {
        mRecording = false;
        mIsRecord = false;
        if (mFloat != null) {
            mFloat.hide();
        }
    }

    public boolean isRecording() {
        return mRecording;
    }

    /**
     * 录制中把浮层重新盖上
     */
    public void showRecord() {
        if (mRecording) {
            mFloat.show(0);
        }
    }

    /**
     * EvenSDK 报来的按键：录制中返回、Home、最近任务抬起时各录成一条按键记录
     */
    public void onKey(KeyClickType type) {
        if (!mRecording) {
            return;
        }
        RecordType recordType;
        switch (type) {
            case Back_Action_Up:
                recordType = RecordType.RECORD_CLICK_KEY_BACK;
                break;
            case Home_Action_Up:
                recordType = RecordType.RECORD_CLICK_KEY_HOME;
                break;
            case Recent_Action_Up:
                recordType = RecordType.RECORD_CLICK_KEY_RECENT;
                break;
            default:
                return;
        }
        mOnRecordListener.result(new RecordBean(recordType, new ArrayList<PointBean>(), 0));
    }

    public interface OnRecordListener {
        void result(RecordBean recordBean);
    }
}
