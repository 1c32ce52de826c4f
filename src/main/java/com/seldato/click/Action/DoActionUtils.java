package com.seldato.click.Action;

import com.seldato.click.Bean.SQL.ActionBean;
import com.seldato.click.Util.LogUtil;

/**
 * 执行单个动作（由MyJob在任务队列中调用）
 */
public class DoActionUtils {
    private static final String TAG = "DoActionUtils";

    public static void doAction(ActionBean actionBean) {
        // TODO(issue 6): perform each action type through the SDK stand-in (click, swipe, text,
        // input, image, c_delay, app, keys, c_shortcut).
        LogUtil.d(TAG, "doAction:" + actionBean.getActionType());
    }
}
