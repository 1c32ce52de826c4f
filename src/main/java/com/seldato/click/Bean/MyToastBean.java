/*
 * Pairs a message string with one of four TyEum kinds, both replaceable through setters.
 */
package com.seldato.click.Bean;

public class MyToastBean {

    private TyEum mTyEum;
    private String value;

    public MyToastBean(TyEum mTyEum, String value) {
        this.mTyEum = mTyEum;
        this.value = value;
    }

    public TyEum getTyEum() {
        return mTyEum;
    }

    public void setTyEum(TyEum tyEum) {
        mTyEum = tyEum;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The four kinds a message can take. The mTyEum field may still be null, since the constructor
     * accepts any value.
     */
    public enum TyEum {
        ERR,
        INFO,
        SUCCESS,
        WARNING
    }
}
