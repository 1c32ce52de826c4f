/*
 * Shows a reward video through AdService when the activity is created, reports success (a null
 * error code) and the code to ADSDK's shared listener if one is set, then closes at once.
 */
package com.seldato.click.AD.GDT;

import android.app.Activity;
import android.os.Bundle;

import com.seldato.click.AD.SDK.ADSDK;

import ad.AdService;

/**
 * 广点通激励视频广告界面：报告广告结果后关闭
 */
public class GdtRewardVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String errcode = AdService.show(this, ADSDK.G_APPID, ADSDK.G_REWARD_VIDEO_ID1);
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(errcode == null, errcode);
        }
        finish();
    }
}
