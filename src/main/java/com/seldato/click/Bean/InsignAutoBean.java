/*
 * Wraps a single AutoBean reference so it can be passed around as its own type; the getter returns
 * that same object, not a copy.
 */
package com.seldato.click.Bean;

import com.seldato.click.Bean.SQL.AutoBean;

public class InsignAutoBean {
    private AutoBean mAutoBean;

    public InsignAutoBean(AutoBean mAutoBean) {
        this.mAutoBean = mAutoBean;
    }

     public AutoBean getAutoBean() {
        return mAutoBean;
    }

    public void setAutoBean(AutoBean mAutoBean) {
        this.mAutoBean = mAutoBean;
    }
}
