/*
 * Stand-in for the billing plug-in's anti-addiction service (not in the first commit): the page's message is shown,
 * and a forced stop ends the game.
 */
package com.vivo.sdkplugin;

import android.content.Context;
import android.widget.Toast;

import com.vivo.unionsdk.utils.AppInfo2;

public final class AntiAddictionManager {
    private static final AntiAddictionManager INSTANCE = new AntiAddictionManager();

    private AntiAddictionManager() {}

    public static AntiAddictionManager getInstance() {
        return INSTANCE;
    }

    public void doAntiAddiction(Context context, String message, boolean stopGame) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        if (stopGame) {
            AppInfo2.killGame();
        }
    }
}
