package com.seldato.click.Bean.SQL;

/**
 * One step of a script: its type (see Constants.ActionEnum), name, ids, the delay in ms after it,
 * its place in the list, enable flag, remark, a free "other" value and the parameters in its
 * DetailBean (null for actions without parameters, such as the keys). Stored as JSON by Gson.
 */
public class ActionBean implements Cloneable {
    private String actionID;
    private String autoID;
    private String actionName;
    private String actionType;
    private int delay;
    private int sortNum;
    private String createTime;
    private boolean enable;
    private String remark;
    private String other;
    private DetailBean detailBean;

    public ActionBean() {
    }

    public String getActionID() {
        return this.actionID;
    }

    public void setActionID(String actionID) {
        this.actionID = actionID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getActionName() {
        return this.actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionType() {
        return this.actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public int getDelay() {
        return this.delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getSortNum() {
        return this.sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isEnable() {
        return this.enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOther() {
        return this.other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public DetailBean getDetailBean() {
        return this.detailBean;
    }

    public void setDetailBean(DetailBean detailBean) {
        this.detailBean = detailBean;
    }

    /**
     * The copy gets its own DetailBean, so editing a pasted action leaves the copied one as it was.
     */
    @Override
    public ActionBean clone() {
        ActionBean o = null;
        try {
            o = (ActionBean) super.clone();
            if (detailBean != null) {
                o.detailBean = detailBean.clone();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
