/*
 * Callback interface with one method that hands its listener a list of script entries from a
 * SearchFileBeanRes response.
 */
package com.seldato.click.Activity.Share.inteface;

import com.seldato.click.Activity.Share.Bean.SearchFileBeanRes;

import java.util.List;

public interface OnSearchListener {
    void result(List<SearchFileBeanRes.BodyBean.DataBean.ScriptListBean> list);
}
