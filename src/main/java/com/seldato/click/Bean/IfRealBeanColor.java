package com.seldato.click.Bean;

import com.seldato.click.Bean.SQL.ActionBean;

/**
 * locationX, locationY and color stay as Strings and are not parsed or range-checked here. Only
 * delayTime and num are ints.
 */
public class IfRealBeanColor {
    private String locationX;
    private String locationY;
    private String color;
    private int delayTime;
    private int num;
    private ActionBean mActionBean;
    private ActionBean mActionBeanOther;

    /**
     * Both ActionBeans are stored without null checks. Either may be null if a caller passes one.
     */
    public IfRealBeanColor(String locationX, String locationY, String color, int delayTime, int num, ActionBean actionBean, ActionBean actionBeanOther) {
        this.locationX = locationX;
        this.locationY = locationY;
        this.color = color;
        this.delayTime = delayTime;
        this.num = num;
        this.mActionBean = actionBean;
        this.mActionBeanOther = actionBeanOther;
    }

    public String getLocationX() {
        return locationX;
    }

    public void setLocationX(String locationX) {
        this.locationX = locationX;
    }

    public String getLocationY() {
        return locationY;
    }

    public void setLocationY(String locationY) {
        this.locationY = locationY;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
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
