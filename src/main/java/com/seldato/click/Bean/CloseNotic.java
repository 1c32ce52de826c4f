package com.seldato.click.Bean;

/**
 * Carries a single notice string. Null is accepted.
 */
public class CloseNotic {
    private String closeNotic;

    public CloseNotic(String closeNotic) {
        this.closeNotic = closeNotic;
    }

    public String getCloseNotic() {
        return closeNotic;
    }

    public void setCloseNotic(String closeNotic) {
        this.closeNotic = closeNotic;
    }
}
