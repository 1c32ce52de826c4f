/*
 * Handles a scheduled broadcast by looking up the stored script whose ID comes in the "autoID"
 * extra. When that script exists and is enabled, it posts a type-101 DoAutoBean on the EventBus so
 * that DoAutoService clears its job queue and starts the script.
 */
package com.seldato.click.Receive;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seldato.click.Bean.DoAutoBean;
import com.seldato.click.Bean.SQL.AutoBean;
import com.seldato.click.Bean.SQL.AutoBeanSqlUtil;
import com.seldato.click.Util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class AlarmReceive extends BroadcastReceiver {


    private Dialog mDialog;

    private Intent mIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("AlarmReceive", "收到广播");
        String autoID = intent.getStringExtra("autoID");
        AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(autoID);
        if (autoBean != null) {
            if (autoBean.getIsEnable()) {
                EventBus.getDefault().post(new DoAutoBean(101, autoBean, 0));
            }
        }
    }
}
