package com.seldato.click.Bean;

import com.seldato.click.Bean.SQL.AutoBean;

/**
 * The type is an int code whose values are not defined here. gotoNum is declared at the bottom
 * but, like the other fields, is set in the constructor.
 */
public class DoAutoBean {
    private int type;
    private AutoBean mAutoBean;
    public DoAutoBean(int type, AutoBean autoBean,int gotoNum) {
        this.type = type;
        this.mAutoBean = autoBean;
        this.gotoNum = gotoNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AutoBean getAutoBean() {
        return mAutoBean;
    }

    public void setAutoBean(AutoBean autoBean) {
        this.mAutoBean = autoBean;
    }

    public int getGotoNum() {
        return gotoNum;
    }

    public void setGotoNum(int gotoNum) {
        this.gotoNum = gotoNum;
    }

    private int gotoNum;
}
