/*
 * Value holder whose fields have no setters: the label, package name and icon given to the
 * constructor stay as they were set.
 */
package com.seldato.click.Bean;

import android.graphics.drawable.Drawable;

/**
 * An installed app: its label, package name and icon.
 */
public class AppBean {
    private String appName;
    private String packageName;
    private Drawable appIcon;

    public AppBean(String appName, String packageName, Drawable appIcon) {
        this.appName = appName;
        this.packageName = packageName;
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }
}
