/*
 * Carries the details of one action entry: a group number, type and name strings, two flags, an
 * int image value, a detail text and an Android Drawable. The constructor fills all eight fields
 * in parameter order. Each field has a plain getter and setter with no checks.
 */
package com.seldato.click.Bean;

import android.graphics.drawable.Drawable;

public class ItemBean {

    private int actionGroup;
    private String actionType;
    private String actionName;
    /**
     * Boolean accessors follow the is/set pattern, so this field is read with isAs() and written
     * with setAs(), not getIsAs().
     */
    private boolean isAs;
    private boolean isVip;
    /**
     * The int image value and mDrawable are stored independently. Nothing here keeps them
     * consistent, so a caller may set one and leave the other unset.
     */
    private int actionImg;
    private String actionDetail;
    private Drawable mDrawable;

    public ItemBean(int actionGroup, String actionType, String actionName, boolean isAs, boolean isVip, int actionImg, String actionDetail, Drawable mDrawable) {
        this.actionGroup = actionGroup;
        this.actionType = actionType;
        this.actionName = actionName;
        this.isAs = isAs;
        this.isVip = isVip;
        this.actionImg = actionImg;
        this.actionDetail = actionDetail;
        this.mDrawable = mDrawable;
    }

    public int getActionGroup() {
        return actionGroup;
    }

    public void setActionGroup(int actionGroup) {
        this.actionGroup = actionGroup;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public boolean isAs() {
        return isAs;
    }

    public void setAs(boolean as) {
        isAs = as;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public int getActionImg() {
        return actionImg;
    }

    public void setActionImg(int actionImg) {
        this.actionImg = actionImg;
    }

    public String getActionDetail() {
        return actionDetail;
    }

    public void setActionDetail(String actionDetail) {
        this.actionDetail = actionDetail;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }
}
