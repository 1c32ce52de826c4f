package com.seldato.click.Bean;

import com.seldato.click.Bean.SQL.ActionBean;

/**
 * Holds an image path under the field name imgPaht, plus int delayTime and num and two
 * ActionBeans. The path is not checked for existence.
 */
public class IfRealBeanPic {
    private String imgPaht;
    private int delayTime;
    private int num;
    private ActionBean mActionBean;
    private ActionBean mActionBeanOther;

    public IfRealBeanPic(String imgPaht, int delayTime, int num, ActionBean actionBean, ActionBean actionBeanOther) {
        this.imgPaht = imgPaht;
        this.delayTime = delayTime;
        this.num = num;
        this.mActionBean = actionBean;
        this.mActionBeanOther = actionBeanOther;
    }

    public String getImgPaht() {
        return imgPaht;
    }

    public void setImgPaht(String imgPaht) {
        this.imgPaht = imgPaht;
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

    public void setActionBean(ActionBean actionBean) {
        this.mActionBean = actionBean;
    }

    public ActionBean getActionBeanOther() {
        return mActionBeanOther;
    }

    public void setActionBeanOther(ActionBean actionBeanOther) {
        this.mActionBeanOther = actionBeanOther;
    }
}
