package com.seldato.click.Bean;

import com.seldato.click.Bean.SQL.ActionBean;

/**
 * Holds the word to look for, with int delayTime and num and two ActionBeans. A null or empty word
 * is accepted without a check.
 */
public class IfRealBeanText {
    private String word;
    private int delayTime;
    private int num;
    private ActionBean mActionBean;
    private ActionBean mActionBeanOther;

    public IfRealBeanText(String word, int delayTime, int num, ActionBean actionBean, ActionBean actionBeanOther) {
        this.word = word;
        this.delayTime = delayTime;
        this.num = num;
        this.mActionBean = actionBean;
        this.mActionBeanOther = actionBeanOther;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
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
