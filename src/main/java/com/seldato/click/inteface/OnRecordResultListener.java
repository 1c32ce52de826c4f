package com.seldato.click.inteface;

import com.seldato.click.Bean.SQL.ActionBean;

import java.util.List;

/**
 * Callback with the outcome of a recording and the actions recorded.
 */
public interface OnRecordResultListener {
    void result(boolean isSuccess, List<ActionBean> actionBeanList);
}
