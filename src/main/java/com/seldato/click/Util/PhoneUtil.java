/*
 * Reads device and app facts from Build, secure settings and the package manager, each as a
 * String; the id and version lookups give "" rather than null when nothing is found.
 */
package com.seldato.click.Util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.seldato.click.App.MyApp;

/**
 * Facts about the device and the app. The device id (ANDROID_ID) is used as the user id.
 */
public class PhoneUtil {

    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null, so callers get "" instead.
        return id == null ? "" : id;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    //安卓版本，如 "10"
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    //本软件的版本名称
    public static String getAPPVersion() {
        try {
            Context context = MyApp.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as the package not being found, yields "" as the version.
            return "";
        }
    }

    //手机厂商，小写，如 "xiaomi"
    public static String getPhoneCompany() {
        return Build.MANUFACTURER.toLowerCase();
    }
}
