// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): a tip for the top bar.
package com.xiaoyi.intentsdklibrary.Bean;

public class TopTipBean {
    private String tip;

    public TopTipBean(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }
}
