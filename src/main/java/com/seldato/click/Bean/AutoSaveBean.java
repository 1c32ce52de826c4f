package com.seldato.click.Bean;

import com.seldato.click.Bean.SQL.ActionBean;
import com.seldato.click.Bean.SQL.AutoBean;

import java.util.List;

/**
 * Pairs an AutoBean with its action list. The list reference is stored as given, so the caller's
 * later changes to it show up here.
 */
public class AutoSaveBean {
    private AutoBean mAutoBean;
    private List<ActionBean> mActionBeanList;

    public AutoSaveBean(AutoBean autoBean, List<ActionBean> actionBeanList) {
        this.mAutoBean = autoBean;
        this.mActionBeanList = actionBeanList;
    }

    public AutoBean getAutoBean() {
        return mAutoBean;
    }

    public void setAutoBean(AutoBean autoBean) {
        this.mAutoBean = autoBean;
    }

    public List<ActionBean> getActionBeanList() {
        return mActionBeanList;
    }

    public void setActionBeanList(List<ActionBean> actionBeanList) {
        this.mActionBeanList = actionBeanList;
    }
}
