/*
 * Holds one timed pairing of two ActionBean references with a start string, an end string, a delay
 * and a count. The single constructor sets every field, and each setter can replace it later.
 * Nothing is validated: the times stay as the given text, and either action may be null.
 */
package com.seldato.click.Bean;

import com.seldato.click.Bean.SQL.ActionBean;

public class IfRealBeanTime {

    private String startTime;
    private String endTime;
    private int delayTime;
    private int num;
    private ActionBean mActionBean;
    private ActionBean mActionBeanOther;

    /**
     * Stores the given ActionBean references directly, so changes made to those objects elsewhere
     * are visible through the getters.
     */
    public IfRealBeanTime(String startTime, String endTime, int delayTime, int num, ActionBean mActionBean, ActionBean mActionBeanOther) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.delayTime = delayTime;
        this.num = num;
        this.mActionBean = mActionBean;
        this.mActionBeanOther = mActionBeanOther;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public ActionBean getActionBean() {
        return mActionBean;
    }

    public void setActionBean(ActionBean mActionBean) {
        this.mActionBean = mActionBean;
    }

    public ActionBean getActionBeanOther() {
        return mActionBeanOther;
    }

    public void setActionBeanOther(ActionBean mActionBeanOther) {
        this.mActionBeanOther = mActionBeanOther;
    }
}
