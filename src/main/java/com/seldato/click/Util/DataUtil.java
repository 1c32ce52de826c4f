package com.seldato.click.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldato.click.Bean.SQL.ActionBean;

import java.util.UUID;

/**
 * The app's own settings, kept in the SharedPreferences file "click_data", and a few values
 * shared while the app runs.
 */
public class DataUtil {

    private static final String FILE_NAME = "click_data";

    /** When set, ADSDK shows no ad. */
    public static boolean isGDT = false;
    /** The action copied in the script editor, pasted by ActionAdapter. */
    public static ActionBean mCopyAction;
    /** The share market's last search text. */
    public static String mSearchShareName;

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    //首次使用提示（用户协议），同意前一直为true
    public static boolean getFisrtTip(Context context) {
        return getSp(context).getBoolean("fisrtTip", true);
    }

    public static void setFisrtTip(Context context, boolean show) {
        getSp(context).edit().putBoolean("fisrtTip", show).apply();
    }

    //用户是否已注册
    public static boolean getUserRetist(Context context) {
        return getSp(context).getBoolean("userRetist", false);
    }

    public static void setUserRetist(Context context, boolean retist) {
        getSp(context).edit().putBoolean("userRetist", retist).apply();
    }

    //注册用的密码，每台设备首次注册时随机生成
    public static String getUserPasswd(Context context) {
        String passwd = getSp(context).getString("userPasswd", null);
        if (passwd == null) {
            passwd = UUID.randomUUID().toString();
            getSp(context).edit().putString("userPasswd", passwd).apply();
        }
        return passwd;
    }

    //手动点击时间，默认50毫秒（与新建点击动作的时长相同）
    public static int getHandClickTime(Context context) {
        return getSp(context).getInt("handClickTime", 50);
    }

    public static void setHandClickTime(Context context, int time) {
        getSp(context).edit().putInt("handClickTime", time).apply();
    }

    //最近一次备份的时间
    public static void setRecentBackFile(Context context, String time) {
        getSp(context).edit().putString("recentBackFile", time).apply();
    }
}
