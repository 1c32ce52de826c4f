/*
 * Callback interface with one method that hands its listener the grade list nested inside a
 * SearchMsgBeanRes response.
 */
package com.seldato.click.Activity.Share.inteface;

import com.seldato.click.Activity.Share.Bean.SearchMsgBeanRes;

import java.util.List;

public interface OnMsgListener {
    void result(List<SearchMsgBeanRes.BodyBean.DataBean.GradeListBean> list);
}
