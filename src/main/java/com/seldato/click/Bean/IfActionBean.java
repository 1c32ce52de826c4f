package com.seldato.click.Bean;

import com.seldato.click.Bean.SQL.ActionBean;

/**
 * delayTime and totalNum are held as Strings here, while the IfRealBean classes use int.
 * Converting between them is left to the code that fills this bean.
 */
public class IfActionBean {
    private String name;
    private String keyWord;
    private String delayTime;
    private String totalNum;
    private ActionBean actionBean;
    private ActionBean actionBeanOher;
    private String other;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }


    public ActionBean getActionBean() {
        return actionBean;
    }

    public void setActionBean(ActionBean actionBean) {
        this.actionBean = actionBean;
    }

    /**
     * The accessor names keep the "Oher" spelling of the field.
     */
    public ActionBean getActionBeanOher() {
        return actionBeanOher;
    }

    public void setActionBeanOher(ActionBean actionBeanOher) {
        this.actionBeanOher = actionBeanOher;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
