package com.seldato.click.Bean;

import com.seldato.click.Bean.SQL.ActionBean;

/**
 * numValue and sign stay as unparsed Strings. The rectangle is passed last, in left, top, right,
 * bottom order. Nothing checks that left is at most right or that top is at most bottom, so values
 * are stored as given.
 */
public class IfRealBeanBigRect {
    private String numValue;
    private String sign;
    private int delayTime;
    private int num;
    private ActionBean mActionBean;
    private ActionBean mActionBeanOther;
    private int left;
    private int top;
    private int right;
    private int bottom;

    /**
     * Both ActionBeans are stored without null checks.
     */
    public IfRealBeanBigRect(String numValue, String sign, int delayTime, int num, ActionBean actionBean, ActionBean actionBeanOther, int left, int top, int right, int bottom) {
        this.numValue = numValue;
        this.sign = sign;
        this.delayTime = delayTime;
        this.num = num;
        this.mActionBean = actionBean;
        this.mActionBeanOther = actionBeanOther;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public String getNumValue() {
        return numValue;
    }

    public void setNumValue(String numValue) {
        this.numValue = numValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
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

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
}
