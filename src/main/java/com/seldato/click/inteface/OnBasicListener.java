package com.seldato.click.inteface;

/**
 * Callback with a success flag and a message.
 */
public interface OnBasicListener {
    void result(boolean isSuccess, String message);
}
