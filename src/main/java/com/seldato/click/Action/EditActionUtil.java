package com.seldato.click.Action;

import com.seldato.click.Bean.SQL.ActionBean;
import com.seldato.click.inteface.OnActionResultListener;

/**
 * 编辑动作的参数
 */
public class EditActionUtil {
    private static final EditActionUtil ourInstance = new EditActionUtil();

    public static EditActionUtil getInstance() {
        return ourInstance;
    }

    private EditActionUtil() {
    }

    public void edit(ActionBean actionBean, OnActionResultListener onActionResultListener) {
        // TODO(issue 5): a dialog with the action's own parameters for its type; saving answers
        // result(true, action). Until then the edit ends as cancelled, so the caller shows its
        // menu again.
        onActionResultListener.result(false, actionBean);
    }
}
