package com.seldato.click.AD.GDT;

import android.app.Activity;
import android.os.Bundle;

import com.seldato.click.AD.SDK.ADSDK;

/**
 * 广点通激励视频广告界面：报告广告结果后关闭
 */
public class GdtRewardVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TODO(issue 7): ask the ad stand-in for the ad; until then there is no ad to show.
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(false, "no ad");
        }
        finish();
    }
}
