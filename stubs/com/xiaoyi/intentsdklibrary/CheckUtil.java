// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): permission checks.
package com.xiaoyi.intentsdklibrary;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

public class CheckUtil {

    /**
     * 悬浮窗权限
     */
    public static boolean checkOp(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * 小米“后台弹出界面”权限（MIUI 的 app op 10021）；其它手机同悬浮窗权限
     */
    public static boolean checkXiaoMiOP(Context context) {
        if (!"xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return checkOp(context);
        }
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Object mode = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class)
                    .invoke(ops, 10021, Process.myUid(), context.getPackageName());
            return (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return checkOp(context);
        }
    }

    /**
     * 通知权限
     */
    public static boolean checkNotic(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 修改系统设置权限
     */
    public static boolean checkSystemSetting(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }
}
