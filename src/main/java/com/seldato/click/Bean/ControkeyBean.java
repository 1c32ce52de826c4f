package com.seldato.click.Bean;

/**
 * EventBus event naming the key gesture seen, such as "homeKeyLongPress" or "addVolumeClick".
 */
public class ControkeyBean {
    private String keyValue;

    public ControkeyBean(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getKeyValue() {
        return keyValue;
    }
}
