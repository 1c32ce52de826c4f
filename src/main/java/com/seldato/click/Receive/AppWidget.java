/*
 * Builds the home-screen widget. On each update it creates four broadcast PendingIntents, one per
 * custom action string, and attaches them to the four image buttons of appwidget_layout. It then
 * pushes that single RemoteViews to every widget instance passed in.
 */
package com.seldato.click.Receive;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.seldato.click.R;

public class AppWidget extends AppWidgetProvider {


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Each button gets its own request code, 100 to 103. Together with the distinct action
        // strings, this keeps the four PendingIntents from matching one another, so
        // FLAG_UPDATE_CURRENT on one never replaces another.
        int startWXZxingID = 100;
        int startZFBZxingID = 101;
        int startZFBShouID = 102;
        int startZFBFuID = 103;

        // 每个按钮点击时发送的广播
        PendingIntent wxZxingPending = PendingIntent.getBroadcast(context, startWXZxingID, new Intent
                ("com.seldato.click_wx_zxing"), PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent zfbZxingPending = PendingIntent.getBroadcast(context, startZFBZxingID, new Intent
                ("com.seldato.click_zfb_zxing"), PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent zfbShouPending = PendingIntent.getBroadcast(context, startZFBShouID, new Intent
                ("com.seldato.click_zfb_shou"), PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent zfbFuPending = PendingIntent.getBroadcast(context, startZFBFuID, new Intent
                ("com.seldato.click_zfb_fu"), PendingIntent.FLAG_UPDATE_CURRENT);

        // 把定义好的pendIntent设置给各个按钮
        RemoteViews localView = new RemoteViews(context.getPackageName(), R.layout.appwidget_layout);
        localView.setOnClickPendingIntent(R.id.id_img01, wxZxingPending);
        localView.setOnClickPendingIntent(R.id.id_img02, zfbZxingPending);
        localView.setOnClickPendingIntent(R.id.id_img03, zfbShouPending);
        localView.setOnClickPendingIntent(R.id.id_img04, zfbFuPending);

        // Passing the whole ID array applies the same button wiring to every placed widget; a tap
        // sends its action as a broadcast to whichever receivers declare it.
        appWidgetManager.updateAppWidget(appWidgetIds, localView);
    }
}
