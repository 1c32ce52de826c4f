/*
 * Callback interface with one method that hands its listener a list of script entries from a
 * DownloadFileBeanRes response.
 */
package com.seldato.click.Activity.Share.inteface;

import com.seldato.click.Activity.Share.Bean.DownloadFileBeanRes;

import java.util.List;

public interface OnDownListener {
    void result(List<DownloadFileBeanRes.BodyBean.DataBean.ScriptListBean> list);
}
