/*
 * Accepts a broadcast and does nothing with it, since onReceive has an empty body.
 */
package com.seldato.click.Receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
