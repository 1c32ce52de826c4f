package com.seldato.click.Util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.seldato.click.Bean.AppBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ApplicationInfoUtil {

    /**
     * The installed apps that the launcher can open, one entry per package, with name, package
     * and icon. Loading the labels and icons is slow: call it off the main thread.
     */
    public static ArrayList<AppBean> getAllApp(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infoList = pm.queryIntentActivities(intent, 0);
        ArrayList<AppBean> appList = new ArrayList<>();
        Set<String> packages = new HashSet<>();
        for (ResolveInfo info : infoList) {
            String packageName = info.activityInfo.packageName;
            if (packages.add(packageName)) {
                appList.add(new AppBean(info.loadLabel(pm).toString(), packageName, info.loadIcon(pm)));
            }
        }
        return appList;
    }
}
