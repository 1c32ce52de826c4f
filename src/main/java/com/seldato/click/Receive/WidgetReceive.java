/*
 * Turns the four widget-button broadcasts into launches of another app's page. getFilter gives the
 * actions to register for; onReceive looks up the target package's launch intent, warns and stops
 * when there is none, then either adds the scan extra to it or swaps in a deep-link view intent,
 * and starts it.
 */
package com.seldato.click.Receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.seldato.click.Util.ToastUtil;

/**
 * Answers AppWidget's four buttons: WeChat's scan, or Alipay's scan, receive or pay page, when
 * that app is installed. Registered by MyApp, since the buttons' broadcasts are implicit.
 */
public class WidgetReceive extends BroadcastReceiver {

    /**
     * These four actions must match what the buttons send; onReceive tells them apart only by
     * their suffixes.
     */
    public static IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter("com.seldato.click_wx_zxing");
        filter.addAction("com.seldato.click_zfb_zxing");
        filter.addAction("com.seldato.click_zfb_shou");
        filter.addAction("com.seldato.click_zfb_fu");
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only _wx_zxing selects the first package; all three _zfb_ actions use the second.
        boolean wx = action.endsWith("_wx_zxing");
        Intent open = context.getPackageManager().getLaunchIntentForPackage(wx ? "com.tencent.mm" : "com.eg.android.AlipayGphone");
        // A null launch intent means the package is missing or has no launcher activity.
        if (open == null) {
            ToastUtil.warning(wx ? "请先安装微信" : "请先安装支付宝");
            return;
        }
        if (wx) {
            //微信扫一扫
            open.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        } else {
            //支付宝：扫一扫、收钱、付钱
            String saId = action.endsWith("_zfb_zxing") ? "10000007" : action.endsWith("_zfb_shou") ? "20000123" : "20000056";
            // Here the launch intent only served as the installed check; the deep link with the
            // saId picked above replaces it.
            open = new Intent(Intent.ACTION_VIEW, Uri.parse("alipayqr://platformapi/startapp?saId=" + saId));
        }
        // A receiver's context is not an Activity, so NEW_TASK is needed for startActivity to
        // work.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(open);
    }
}
