// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): event to or from the top bar.
package com.xiaoyi.intentsdklibrary.Bean;

public class TopClickTypeBean {
    private TopClickType topClickType;
    private String tip;

    public TopClickTypeBean(TopClickType topClickType, String tip) {
        this.topClickType = topClickType;
        this.tip = tip;
    }

    public TopClickType getTopClickType() {
        return topClickType;
    }

    public String getTip() {
        return tip;
    }
}
