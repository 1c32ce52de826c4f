package com.seldato.click.Bean;

/**
 * Outcome of running one action, matched to it by the action ID string.
 */
public class ActionResultBean {
    private String actionID;
    private boolean isSuccess;

    public ActionResultBean(String actionID, boolean isSuccess) {
        this.actionID = actionID;
        this.isSuccess = isSuccess;
    }

    public String getActionID() {
        return actionID;
    }

    public void setActionID(String actionID) {
        this.actionID = actionID;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
