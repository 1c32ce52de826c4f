package com.seldato.click.Activity.Share.inteface;

/**
 * Callback that delivers a single auto ID as a string.
 */
public interface OnAutoIDListener {
    void result(String autoID);
}
