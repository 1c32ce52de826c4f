package com.seldato.click.Bean;

import com.seldato.click.Bean.SQL.AutoBean;

/**
 * Wraps one AutoBean. The reference is kept as passed, so it may be null.
 */
public class AutoRunBean {
    private AutoBean mAutoBean;


    public AutoRunBean(AutoBean autoBean) {
        this.mAutoBean = autoBean;
    }

    public AutoBean getAutoBean() {
        return mAutoBean;
    }

    public void setAutoBean(AutoBean autoBean) {
        this.mAutoBean = autoBean;
    }


}
