package com.seldato.click.AD.SDK;

import android.content.Context;
import android.content.Intent;

import com.seldato.click.AD.GDT.GdtRewardVideoActivity;
import com.seldato.click.AD.GDT.GdtSplashActivity;
import com.seldato.click.App.MyApp;
import com.seldato.click.Util.DataUtil;
import com.seldato.click.Util.DebugUtli;
import com.seldato.click.Util.LogUtil;

/**
 * Singleton that opens a GDT ad screen and then reports to the caller through OnADFinishListener.
 */
public class ADSDK {
    private static final String TAG = "ADSDK";
    public static String G_APPID = "YOUR_GDT_APP_ID";
    public static String G_REWARD_VIDEO_ID1 = "YOUR_GDT_REWARD_VIDEO_ID";
    public static String G_SPLASH_ID = "YOUR_GDT_SPLASH_ID";
    private Intent mIntent;
    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    /**
     * Holds only the latest listener, because each adMethod call overwrites it.
     */
    public static OnADResultListener mOnADResultListener;

    /**
     * true opens the splash screen and false opens the reward video screen. FLAG_ACTIVITY_NEW_TASK
     * is set because context may not be an Activity.
     */
    private void adMethod(Context context, boolean isSplash, OnADResultListener onADResultListener) {
        mOnADResultListener = onADResultListener;
        if (isSplash) {
            LogUtil.d(TAG, "AD类型：GDT开屏");
            mIntent = new Intent(context, GdtSplashActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            LogUtil.d(TAG, "AD类型：GDT激励商品");
            mIntent = new Intent(context, GdtRewardVideoActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(mIntent);
    }

    //选择广告展示
    public void chosADShow(final Context context, final boolean isSplash, final OnADFinishListener onADFinishListener) {
        // When DataUtil.isGDT is set, no ad is shown and the caller gets true at once.
        if (DataUtil.isGDT) {
            if (onADFinishListener != null) {
                onADFinishListener.result(true);
            }
            return;
        }
        //debug版本,直接返回true
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            if (onADFinishListener != null) {
                onADFinishListener.result(true);
            }
        } else {
            adMethod(context, isSplash, new OnADResultListener() {
                @Override
                public void result(boolean isSuc, String errcode) {
                    // The ad outcome is only logged. The caller is always told true, whether or
                    // not the ad succeeded.
                    LogUtil.d(TAG, "测试结果：" + isSuc + "：" + errcode);
                    if (onADFinishListener != null) {
                        onADFinishListener.result(true);
                    }
                }
            });
        }
    }


    //广点通广告结果回调
    public interface OnADResultListener {
        void result(boolean isSuc, String errcode);
    }

    //广告展示完成回调
    public interface OnADFinishListener {
        void result(boolean isSuc);
    }
}
