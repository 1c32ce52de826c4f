/*
 * Collects the parameters of one automation action and hands the finished action to a listener
 * supplied by the caller. getParam starts from a list item and builds a fresh ActionBean with
 * defaults and an empty DetailBean, while editParam takes an existing action and its detail; both
 * then dispatch on the type string in chosType. Depending on the type, the user places a point or
 * a swipe on a full-screen floating overlay, types text or a number into a dialog, crops a screen
 * region, or is asked nothing. Handled types finish by calling the listener with true, or with
 * false on cancel, empty input or a failed crop; types with empty cases never call it. All state
 * lives in one singleton's fields, so starting a second action before the first reports replaces
 * the action, detail and listener that pending callbacks will use.
 */
package com.seldato.click.Action;

import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.seldato.click.App.MyApp;
import com.seldato.click.App.ShowFloatUtil;
import com.seldato.click.Bean.ItemBean;
import com.seldato.click.Bean.SQL.ActionBean;
import com.seldato.click.Bean.SQL.DetailBean;
import com.seldato.click.R;
import com.seldato.click.Util.ClickUtils;
import com.seldato.click.Util.EditDialogUtil;
import com.seldato.click.Util.MyStateBarUtil;
import com.seldato.click.Util.TimeUtils;
import com.seldato.click.Util.ToastUtil;
import com.seldato.click.inteface.OnActionResultListener;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.xiaoyi.screenshortlibrary.ShortCutSDK;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PointView;
import com.yhao.floatwindow.SwipeView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 类名：ParamUtils
 * 类的功能：为操作添加参数
 */

public class ParamUtils {
    private static final String TAG = "ParamUtils";

    /**
     * Eagerly created singleton, so every caller of getInstance shares the fields below.
     */
    private static final ParamUtils ourInstance = new ParamUtils();

    public static ParamUtils getInstance() {
        return ourInstance;
    }

    private ParamUtils() {

    }

    /**
     * The action being built or edited. Callbacks registered in chosType read this field when they
     * fire, not a copy taken at registration, so it must stay in place while an overlay or dialog
     * is open.
     */
    private ActionBean mActionBean;
    /**
     * Detail filled by the callbacks of chosType and attached with setDetailBean just before
     * success is reported. During an edit it is the action's own detail, so any field the chosen
     * path does not set keeps its old value.
     */
    private DetailBean mDetailBean;
    /**
     * Receives the one result of the current action. It is read at callback time, so replacing it
     * reroutes results of callbacks still pending.
     */
    private OnActionResultListener mOnActionResultListener;
    /**
     * Set only by getParam and read only by the a_app case.
     */
    private ItemBean mItemBean;
    //计时器
    private Timer mTimer;
    /**
     * One timer and task pair for the press-and-hold nudging in setTouch. It is shared by all four
     * arrow buttons, and at most one pair is live because each press calls stopTimer before
     * creating a new one.
     */
    private TimerTask mTask;

    /**
     * The listener and item are stored before chosType runs, because several paths report
     * synchronously from inside chosType. The new action gets a fresh ID and creation time, copies
     * name and type from the item, and starts with zero delay and sort number, no auto ID,
     * enabled, and empty remark and other fields.
     */
    public void getParam(ItemBean itemBean, OnActionResultListener onActionResultListener) {
        //初始化动作接口
        mOnActionResultListener = onActionResultListener;
        //传来动作
        this.mItemBean = itemBean;
        //初始话一个动作
        mActionBean = new ActionBean();
        //初始化动作
        mActionBean.setActionID(TimeUtils.createActionID());
        mActionBean.setActionName(itemBean.getActionName());
        String actionType = itemBean.getActionType();
        mActionBean.setActionType(actionType);
        mActionBean.setDelay(0);
        mActionBean.setSortNum(0);
        mActionBean.setCreateTime(TimeUtils.getCurrentTime());
        mActionBean.setAutoID(null);
        mActionBean.setEnable(true);
        mActionBean.setRemark("");
        mActionBean.setOther("");
        //初始化详情表
        mDetailBean = new DetailBean();
        chosType(actionType);

    }

    /**
     * 编辑参数
     *
     * @param activeBean
     */
    public void editParam(ActionBean activeBean, OnActionResultListener onActionResultListener) {
        // Works in place: the success paths write into the caller's action and the detail object
        // it returns, so the caller sees the edited values through its own reference.
        mOnActionResultListener = onActionResultListener;
        mActionBean = activeBean;
        mDetailBean = activeBean.getDetailBean();
        mItemBean = null;
        chosType(activeBean.getActionType());
    }

    /**
     * A string switch throws NullPointerException on a null type. Types with empty cases and
     * unknown types fall through without calling the listener, so the caller gets no result for
     * them.
     */
    private void chosType(String type) {
        switch (type) {
            case "a_click":
                // The overlay is built and registered first, then made visible. Its Sure and
                // Cancel handlers hide it again before reporting.
                addPointView();
                ShowFloatUtil.showPointView(true);
                break;
            case "a_swipe":
                addSwipeView();
                ShowFloatUtil.showSwipeView(true);
                break;
            case "a_t_click":
                // Text dialog. Non-empty text is stored with duration 50 and repeat 1 and reported
                // as true; empty text reports false and leaves the detail untouched.
                EditDialogUtil.getInstance().edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, "点击文字",
                        "请输入您要点击的文字", "", new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String mEditString) {
                                if (!TextUtils.isEmpty(mEditString)) {
                                    //震动
                                    ClickUtils.onlyVibrate(MyApp.getContext());
                                    mDetailBean.setText(mEditString);
                                    mDetailBean.setDruation(50);
                                    mDetailBean.setRepeat(1);
                                    mActionBean.setDetailBean(mDetailBean);
                                    mOnActionResultListener.result(true, mActionBean);
                                } else {
                                    mOnActionResultListener.result(false, mActionBean);
                                }
                            }
                        }, true);
                break;
            // Unlike the text click, only the text is set here; duration and repeat keep whatever
            // the detail already holds.
            case "a_t_input":
                EditDialogUtil.getInstance().edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, "输入文字",
                        "请输入您要输入的文字", "", new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String mEditString) {
                                if (!TextUtils.isEmpty(mEditString)) {
                                    //震动
                                    ClickUtils.onlyVibrate(MyApp.getContext());
                                    mDetailBean.setText(mEditString);
                                    mActionBean.setDetailBean(mDetailBean);
                                    mOnActionResultListener.result(true, mActionBean);
                                } else {
                                    mOnActionResultListener.result(false, mActionBean);
                                }
                            }
                        }, true);
                break;
            case "a_img":
                // Lets the user crop a screen region. On success the saved image path is stored
                // with picLike 60, duration 50 and repeat 1. On failure the device vibrates too,
                // so the user gets the same feedback either way.
                ShortCutSDK.getInstance().cutByRect(MyApp.getContext(), "FengClick", TimeUtils.createID(), new ShortCutSDK.OnCutRectListener() {
                    @Override
                    public void result(boolean mIsResult, String mCutImgPath) {
                        if (mIsResult) {
                            //震动
                            ClickUtils.onlyVibrate(MyApp.getContext());
                            mDetailBean.setPicLike(60);
                            mDetailBean.setImgPath(mCutImgPath);
                            mDetailBean.setDruation(50);
                            mDetailBean.setRepeat(1);
                            mActionBean.setDetailBean(mDetailBean);
                            mOnActionResultListener.result(true, mActionBean);
                        } else {
                            ClickUtils.onlyVibrate(MyApp.getContext());
                            mOnActionResultListener.result(false, mActionBean);
                        }
                    }
                });

                break;
            case "c_delay":
                // The input type is numeric, and the number is stored in the duration field, which
                // this type uses as its delay. For example, entering 1500 sets duration 1500 and
                // reports true.
                EditDialogUtil.getInstance().edit(MyApp.getContext(), InputType.TYPE_CLASS_NUMBER, "延时时间",
                        "请输入延时时间，单位毫秒", "",
                        new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String mEditString) {
                                if (!TextUtils.isEmpty(mEditString)) {
                                    int delayTime;
                                    try {
                                        ClickUtils.onlyVibrate(MyApp.getContext());
                                        // The text, whole digits only, is parsed as a millisecond
                                        // delay. A value outside int range fails to parse: a toast
                                        // shows and the listener is not called, so the dialog
                                        // result is not reported.
                                        delayTime = Integer.parseInt(mEditString);
                                        mDetailBean.setDruation(delayTime);
                                        mActionBean.setDetailBean(mDetailBean);
                                        mOnActionResultListener.result(true, mActionBean);
                                    } catch (Exception e) {
                                        ToastUtil.err("数字太大");
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Empty input reports false without touching the detail.
                                    mOnActionResultListener.result(false, mActionBean);
                                }
                            }
                        }, true);
                break;
            // From here on, most types have empty cases and so produce no result. Only a_app, the
            // three key types and c_shortcut report below.
            case "if_random":
                break;
            case "if_for":
                break;
            case "if_goto":
                break;
            case "if_big":
                break;
            case "if_text":
                break;
            case "if_ID":
                break;
            case "if_img":
                break;
            case "if_color":
                break;
            case "wait_ID":
                break;
            case "wait_text":
                break;
            case "c_wifi":
                break;
            case "c_fly":
                break;
            case "c_notic":
                break;
            case "c_right":
                break;
            case "c_bluetooth":
                break;
            case "c_nfc":
                break;
            case "c_gps":
                break;
            case "c_gprs":
                break;
            case "c_volume":
                break;
            case "c_screen":
                break;
            case "setting_system":
                break;
            case "setting_as":
                break;
            case "c_voice":
                break;
            case "c_vibrate":
                break;
            case "c_wx_sao":
                //微信扫一扫
                break;
            case "c_zfb_sao":
                break;
            case "c_zfb_shou":
                break;
            case "c_zfb_fu":
                break;
            case "c_zxing":
                break;
            case "c_qq_talk":
                break;
            case "c_open_web":
                break;
            case "c_call":

                break;
            // Reports at once with no dialog or overlay, so the listener is called before chosType
            // returns.
            case "a_app":
                //震动
                ClickUtils.onlyVibrate(MyApp.getContext());
                // This reads mItemBean, which only getParam sets. The item's detail string becomes
                // the package name. editParam clears it, so an edited app action keeps its own.
                if (mItemBean != null) {
                    mActionBean.setActionName(mItemBean.getActionName());
                    mDetailBean.setPackName(mItemBean.getActionDetail());
                }
                mActionBean.setDetailBean(mDetailBean);
                mOnActionResultListener.result(true, mActionBean);
                break;
            // The three key actions share one path. The result carries the action without
            // attaching mDetailBean, so a new key action has no detail set on it here.
            case "key_home":
            case "key_back":
            case "key_recent":
                addNoDetailBean(type);
                break;
            case "c_exit":
                break;
            case "c_auto":
                break;
            case "c_pause":
                break;
            case "c_resume":
                break;
            case "view_click":
                break;
            case "view_input":
                break;
            case "view_switch":
                break;
            case "c_shortcut":
                // Same no-detail path as the key actions.
                addNoDetailBean(type);
                break;
            default:
                break;
        }

    }

    /**
     * 点击操作
     */

    private void addPointView() {
        // Any exception while building the overlay is only printed. In that case the listener is
        // never called and no result is reported.
        try {
            // An overlay with the same tag is destroyed first, so each call starts from a fresh
            // layout whose handlers use the current fields.
            if (FloatWindow.get("pointView") != null) {
                FloatWindow.destroy("pointView");
            }
            View view = View.inflate(MyApp.getContext(), R.layout.layout_point, null);
            //拿到对应的View和数据的类型
            TextView mCancel = view.findViewById(R.id.id_cancel);
            TextView mSure = view.findViewById(R.id.id_sure);
            TextView mLeft = view.findViewById(R.id.id_left);
            TextView mRight = view.findViewById(R.id.id_right);
            TextView mUp = view.findViewById(R.id.id_up);
            TextView mDown = view.findViewById(R.id.id_down);
            PointView mPointView = view.findViewById(R.id.id_pointview);

            //判断横竖屏
            boolean mIsPortrait = ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext());
            // Portrait uses the stored width and height as they are. Landscape swaps them and adds
            // the navigation bar height to the width. For example, width 1080, height 2160 and a
            // 126 px bar give a landscape overlay of 2286 by 1080.
            if (mIsPortrait) {
                //竖屏
                FloatWindow.with(MyApp.getContext()).setView(view).setTag("pointView").setWidth(MyApp.mWidth).setHeight(MyApp.mHeight).
                        setMoveType(1).setDesktopShow(true).setMoveStyle(500, new AccelerateInterpolator()).build();
            } else {
                FloatWindow.with(MyApp.getContext()).setView(view).setTag("pointView").setWidth(MyApp.mHeight + MyStateBarUtil.getNavigationBarHeight
                        (MyApp.getContext())).setHeight(MyApp.mWidth).
                        setMoveType(1).setDesktopShow(true).setMoveStyle(500, new AccelerateInterpolator()).build();
            }
            //点击事件
            setTouch(mLeft, "left", mPointView);
            setTouch(mRight, "right", mPointView);
            setTouch(mUp, "up", mPointView);
            setTouch(mDown, "down", mPointView);
            // Cancel hides the overlay and reports false. The detail is left unchanged.
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //震动
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    ShowFloatUtil.showPointView(false);
                    mOnActionResultListener.result(false, mActionBean);
                }
            });
            mSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    ShowFloatUtil.showPointView(false);
                    //获得坐标，然后返回实体类
                    int mX0 = mPointView.getCententX();
                    int mY0 = mPointView.getCententY();
                    if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())) {
                        mY0 += MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    } else {
                        mX0 += MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    }
                    mDetailBean.setPointX0(mX0);
                    mDetailBean.setPointY0(mY0);
                    // A click is stored as a 50 ms press repeated once.
                    mDetailBean.setDruation(50);
                    mDetailBean.setRepeat(1);
                    mActionBean.setDetailBean(mDetailBean);
                    mOnActionResultListener.result(true, mActionBean);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setTouch(TextView textView, String flag, PointView pointView) {
        // Each press restarts the shared timer, so a hold on one arrow is cancelled if another
        // arrow is pressed.
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // One step is taken on press, then one every 20 ms on the Timer thread
                        // until ACTION_UP or ACTION_CANCEL. For example, holding for 200 ms gives about 10 steps.
                        pointView.change(flag);
                        stopTimer();
                        mTimer = new Timer();
                        mTask = new TimerTask() {
                            @Override
                            public void run() {
                                // Runs on the Timer's own background thread, not on the main
                                // thread that delivered the touch.
                                pointView.change(flag);
                            }
                        };
                        mTimer.schedule(mTask, 20, 20);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        stopTimer();
                        break;
                    // Moving the finger neither stops nor restarts the timer; only lifting or
                    // cancelling does.
                    case MotionEvent.ACTION_MOVE:
                        break;
                    default:
                        break;
                }
                // The listener consumes every event. Returning true on ACTION_DOWN is what makes
                // the later ACTION_UP or ACTION_CANCEL reach this listener and stop the timer.
                return true;
            }
        });

    }

    /**
     * Cancels the task, then the timer, and clears both fields. Calling it with nothing scheduled
     * does nothing, so it can come before every new schedule.
     */
    private void stopTimer() {
        try {
            if (mTask != null) {
                mTask.cancel();
                mTask = null;
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 滑动操作
     */
    private void addSwipeView() {

        try {
            // Same rebuild rule as the point overlay, under its own tag, so the two overlays never
            // replace each other.
            if (FloatWindow.get("swipeView") != null) {
                FloatWindow.destroy("swipeView");
            }
            View view = View.inflate(MyApp.getContext(), R.layout.layout_swipe, null);
            //拿到对应的View和数据的类型
            TextView mCancel = view.findViewById(R.id.id_cancel);
            TextView mSure = view.findViewById(R.id.id_sure);
            TextView mLeft = view.findViewById(R.id.id_left);
            TextView mRight = view.findViewById(R.id.id_right);
            TextView mUp = view.findViewById(R.id.id_up);
            TextView mDown = view.findViewById(R.id.id_down);
            final SwipeView mSwipeView = view.findViewById(R.id.id_swipe_view);

            //判断横竖屏
            boolean mIsPortrait = ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext());
            // Same size rule as the point overlay: swapped dimensions plus the navigation bar
            // width in landscape.
            if (mIsPortrait) {
                //竖屏
                FloatWindow.with(MyApp.getContext()).setView(view).setTag("swipeView").setWidth(MyApp.mWidth).setHeight(MyApp.mHeight).
                        setMoveType(1).setDesktopShow(true).setMoveStyle(500, new AccelerateInterpolator()).build();
            } else {
                FloatWindow.with(MyApp.getContext()).setView(view).setTag("swipeView").setWidth(MyApp.mHeight + MyStateBarUtil.getNavigationBarHeight
                        (MyApp.getContext())).setHeight(MyApp.mWidth)
                        .
                                setMoveType(1).setDesktopShow(true).setMoveStyle(500, new AccelerateInterpolator()).build();
            }
            //点击事件
            setClick(mLeft, "left", mSwipeView);
            setClick(mRight, "right", mSwipeView);
            setClick(mUp, "up", mSwipeView);
            setClick(mDown, "down", mSwipeView);

            // Cancel hides the overlay and reports false without touching the detail.
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //震动
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    ShowFloatUtil.showSwipeView(false);
                    mOnActionResultListener.result(false, mActionBean);
                }
            });
            mSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    ShowFloatUtil.showSwipeView(false);
                    //获得坐标，然后返回实体类
                    int mX0 = mSwipeView.getCententX0();
                    int mX1 = mSwipeView.getCententX1();
                    int mY0 = mSwipeView.getCententY0();
                    int mY1 = mSwipeView.getCententY1();
                    if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())) {
                        mY0 += MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                        mY1 += MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    } else {
                        mX0 += MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                        mX1 += MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    }

                    mDetailBean.setPointX0(mX0);
                    mDetailBean.setPointY0(mY0);
                    mDetailBean.setPointX1(mX1);
                    mDetailBean.setPointY1(mY1);
                    // A swipe is stored with a 300 ms duration and repeat 1, longer than a click's
                    // 50 ms.
                    mDetailBean.setDruation(300);
                    mDetailBean.setRepeat(1);
                    mActionBean.setDetailBean(mDetailBean);
                    mOnActionResultListener.result(true, mActionBean);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The flag is passed to change unchanged on each click. The handler captures this SwipeView,
     * so a rebuilt overlay gets new handlers.
     */
    private void setClick(TextView textView, String flag, SwipeView mSwipeView) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeView.change(flag);
            }
        });
    }

    //不带数据实体类的东西，返回actionBean
    private void addNoDetailBean(String type) {
        // Vibrates and reports success at once. The action goes back as it is, and for an edit
        // that includes the detail it already held.
        ClickUtils.onlyVibrate(MyApp.getContext());
        mOnActionResultListener.result(true, mActionBean);
    }
}
