package com.seldato.click.Activity.Share.inteface;

/**
 * Callback that delivers the script id found for an auto ID.
 */
public interface OnAutoIDListener {
    void result(String scriptID);
}
