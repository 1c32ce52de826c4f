package com.seldato.click.Util;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Checks for the permissions the app needs outside the normal runtime ones.
 */
public class CheckUtil {

    /** Xiaomi's app op "show windows while running in the background". */
    private static final int OP_XIAOMI_BACKGROUND_WINDOW = 10021;

    //悬浮窗权限
    public static boolean checkOp(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * Xiaomi's background pop-up permission. Other makers have no such permission, so they pass.
     * Android hides checkOpNoThrow from apps, so it is called by reflection; if that fails the
     * permission counts as missing.
     */
    public static boolean checkXiaoMiOP(Context context) {
        if (!PhoneUtil.getPhoneCompany().equals("xiaomi")) {
            return true;
        }
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method method = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int mode = (Integer) method.invoke(ops, OP_XIAOMI_BACKGROUND_WINDOW, Process.myUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //通知使用权
    public static boolean checkNotic(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return !TextUtils.isEmpty(listeners) && listeners.contains(context.getPackageName());
    }

    //修改系统设置权限
    public static boolean checkSystemSetting(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(context);
        }
        return true;
    }
}
