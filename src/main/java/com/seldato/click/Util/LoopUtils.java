package com.seldato.click.Util;

import android.os.Environment;
import android.text.TextUtils;

import com.seldato.click.Bean.SQL.AutoBean;
import com.seldato.click.Bean.SQL.AutoBeanSqlUtil;
import com.google.gson.Gson;

import java.io.File;

public class LoopUtils {

    public interface onUnZipFinishListener {
        void result(boolean isSuccess);
    }

    /**
     * Unzips a script file (autoID.clc) into the script folder and stores the script of its
     * autoID.txt (an AutoBean as JSON), replacing a stored one with the same autoID. Any other
     * file is passed over and reported as false.
     */
    public static void unZipAuto(File file, final onUnZipFinishListener listener) {
        String name = file.getName();
        if (!file.isFile() || !name.endsWith("." + FileUtils.APP_FILE)) {
            listener.result(false);
            return;
        }
        final File folder = new File(Environment.getExternalStorageDirectory() + "/" + FileUtils.APP_FOLDER);
        final File txt = new File(folder, name.substring(0, name.length() - FileUtils.APP_FILE.length() - 1) + ".txt");
        ZipUtilOld.upZipFile(file, folder.getAbsolutePath(), new ZipUtilOld.UnZipListener() {
            @Override
            public void result(boolean isSuccess) {
                boolean stored = false;
                try {
                    String json = isSuccess ? FileUtils.readFileToString(txt) : null;
                    if (!TextUtils.isEmpty(json)) {
                        AutoBean autoBean = new Gson().fromJson(json, AutoBean.class);
                        if (autoBean != null) {
                            AutoBeanSqlUtil.getInstance().add(autoBean);
                            stored = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.result(stored);
            }
        });
    }
}
