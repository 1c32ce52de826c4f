/*
 * Carries a single boolean, judgeSetting, fixed at construction and changeable through its setter.
 */
package com.seldato.click.Bean;

public class ResumeActivityBean {
    private boolean judgeSetting;

    public ResumeActivityBean(boolean judgeSetting) {
        this.judgeSetting = judgeSetting;
    }

    public boolean isJudgeSetting() {
        return judgeSetting;
    }

    public void setJudgeSetting(boolean judgeSetting) {
        this.judgeSetting = judgeSetting;
    }
}
