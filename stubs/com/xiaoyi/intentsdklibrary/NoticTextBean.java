// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): text of a notification.
package com.xiaoyi.intentsdklibrary;

public class NoticTextBean {
    private String noticText;

    public NoticTextBean(String noticText) {
        this.noticText = noticText;
    }

    public String getNoticText() {
        return noticText;
    }
}
