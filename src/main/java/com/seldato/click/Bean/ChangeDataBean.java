package com.seldato.click.Bean;

/**
 * Carries a single changed-data string. Null is accepted.
 */
public class ChangeDataBean {
    private String changeData;

    public ChangeDataBean(String changeData) {
        this.changeData = changeData;
    }

    public String getChangeData() {
        return changeData;
    }

    public void setChangeData(String changeData) {
        this.changeData = changeData;
    }
}
