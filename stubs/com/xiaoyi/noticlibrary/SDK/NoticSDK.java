// Stand-in for the maker's notification SDK (com.xiaoyi.noticlibrary): a service's foreground notification.
package com.xiaoyi.noticlibrary.SDK;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.os.Build;

public class NoticSDK {
    private static final NoticSDK sInstance = new NoticSDK();
    private static final String CHANNEL = "front_notic";

    public static NoticSDK getInstance() {
        return sInstance;
    }

    /**
     * 发出常驻通知并把 service 设为前台服务
     */
    @SuppressWarnings("deprecation")
    public void setFrontNoticByShow(Context context, int id, String title, String text, int iconRes,
                                    PendingIntent pendingIntent, Service service) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentTitle(title).setContentText(text).setSmallIcon(iconRes).setContentIntent(pendingIntent)
                .setOngoing(true);
        service.startForeground(id, builder.build());
    }
}
