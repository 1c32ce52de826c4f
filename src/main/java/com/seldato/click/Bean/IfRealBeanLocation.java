package com.seldato.click.Bean;

import com.seldato.click.Bean.SQL.ActionBean;

/**
 * Longitude, latitude and distance are Strings with no parsing or range check here. Only delayTime
 * and num are ints.
 */
public class IfRealBeanLocation {
    private String longitude;
    private String latitude;
    private String distance;
    private int delayTime;
    private int num;
    private ActionBean mActionBean;
    private ActionBean mActionBeanOther;

    /**
     * The parameters share the field names, so the "this." prefixes are required. Without them the
     * fields would stay null.
     */
    public IfRealBeanLocation(String longitude, String latitude, String distance, int delayTime, int num, ActionBean mActionBean, ActionBean mActionBeanOther) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.distance = distance;
        this.delayTime = delayTime;
        this.num = num;
        this.mActionBean = mActionBean;
        this.mActionBeanOther = mActionBeanOther;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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
