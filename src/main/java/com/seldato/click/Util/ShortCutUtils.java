/*
 * Builds an intent that makes IntentActivity run one stored script, then asks the launcher to pin
 * it: through ShortcutManager on Android O and later, or through the launcher's install-shortcut
 * broadcast before that.
 */
package com.seldato.click.Util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.seldato.click.Activity.IntentActivity;
import com.seldato.click.R;

public class ShortCutUtils {

    /**
     * Asks the launcher for a home-screen shortcut named name that runs the script autoID through
     * IntentActivity.
     */
    public static void addShortcut(Context context, String name, String autoID) {
        Intent intent = new Intent(context, IntentActivity.class);
        // A pinned shortcut's intent needs an action, or building the ShortcutInfo fails.
        intent.setAction(Intent.ACTION_VIEW);
        // IntentActivity runs the stored script with this autoID when flag is "executeAuto".
        intent.putExtra("flag", "executeAuto");
        intent.putExtra("autoID", autoID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            if (shortcutManager == null || !shortcutManager.isRequestPinShortcutSupported()) {
                ToastUtil.warning("当前桌面不支持添加快捷方式");
                return;
            }
            // The autoID is the shortcut id, so pinning the same script again refers to the same
            // shortcut.
            ShortcutInfo info = new ShortcutInfo.Builder(context, autoID)
                    .setShortLabel(name)
                    .setIcon(Icon.createWithResource(context, R.drawable.icon))
                    .setIntent(intent)
                    .build();
            // No callback is passed: the launcher asks the user, and the app is not told the
            // outcome.
            shortcutManager.requestPinShortcut(info, null);
        } else {
            Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            shortcut.putExtra("duplicate", false);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, R.drawable.icon));
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            context.sendBroadcast(shortcut);
        }
    }
}
