package com.seldato.click.inteface;

import com.seldato.click.Bean.SQL.ActionBean;

/**
 * Callback with the outcome of choosing or editing one action and the action itself.
 */
public interface OnActionResultListener {
    void result(boolean isSuccess, ActionBean actionBean);
}
