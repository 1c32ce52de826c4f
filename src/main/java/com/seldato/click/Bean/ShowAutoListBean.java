package com.seldato.click.Bean;

/**
 * EventBus event asking the script list to show (true) or hide.
 */
public class ShowAutoListBean {
    private boolean show;

    public ShowAutoListBean(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
