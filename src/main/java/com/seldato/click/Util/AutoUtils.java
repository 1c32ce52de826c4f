package com.seldato.click.Util;

import android.os.Environment;

import com.seldato.click.Bean.NewBean.FindDataResBean;
import com.seldato.click.Bean.SQL.AutoBeanSqlUtil;
import com.seldato.click.Bean.ShowAutoListBean;
import com.xiaoyi.intentsdklibrary.Bean.ShareBean;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AutoUtils {
    private static final AutoUtils ourInstance = new AutoUtils();

    public static AutoUtils getInstance() {
        return ourInstance;
    }

    private AutoUtils() {
    }

    /**
     * True when a local script has the shared script's autoID, so downloading it would overwrite
     * that script.
     */
    public static boolean isSelfData(ShareBean shareBean) {
        return AutoBeanSqlUtil.getInstance().searchByID(shareBean.getScript_type_id()) != null;
    }

    /**
     * Fetches the script autoID that the user userID shared by QR code, writes it into the script
     * folder as autoID.clc and imports it like the scripts found there at reset.
     */
    public void downAutoData(String userID, final String autoID) {
        HttpUtilNew.getInstance().downAutoFile(userID, autoID, new HttpUtilNew.OnShareDataListener() {
            @Override
            public void result(List<FindDataResBean.BodyBean.DataBean.BacklistBean> listBean) {
                if (listBean == null || listBean.isEmpty()) {
                    ToastUtil.warning("没有找到该脚本");
                    return;
                }
                try {
                    FileUtils.checkFolder();
                    File folder = new File(Environment.getExternalStorageDirectory() + "/" + FileUtils.APP_FOLDER);
                    File file = new File(folder, autoID + "." + FileUtils.APP_FILE);
                    // As in ShareFragment: an id from outside must not lead out of the folder.
                    if (!file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                        ToastUtil.warning("没有找到该脚本");
                        return;
                    }
                    FileUtils.base64StringToFile(listBean.get(0).getFile_context(), file.getAbsolutePath());
                    LoopUtils.unZipAuto(file, new LoopUtils.onUnZipFinishListener() {
                        @Override
                        public void result(boolean isSuccess) {
                            if (isSuccess) {
                                ToastUtil.success("下载成功，请到脚本列表查看！");
                                EventBus.getDefault().post(new ShowAutoListBean(true));
                            } else {
                                ToastUtil.err("导入脚本失败！");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("下载失败！");
                }
            }
        });
    }
}
