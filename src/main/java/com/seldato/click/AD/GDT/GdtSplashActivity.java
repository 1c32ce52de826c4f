/*
 * Shows the splash ad through AdService with the splash id when the activity is created, reports
 * success as a null error code to ADSDK's shared listener if one is set, then finishes at once.
 */
package com.seldato.click.AD.GDT;

import android.app.Activity;
import android.os.Bundle;

import com.seldato.click.AD.SDK.ADSDK;

import ad.AdService;

/**
 * 广点通开屏广告界面：报告广告结果后关闭
 */
public class GdtSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String errcode = AdService.show(this, ADSDK.G_APPID, ADSDK.G_SPLASH_ID);
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(errcode == null, errcode);
        }
        finish();
    }
}
