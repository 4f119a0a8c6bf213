/*
 * Watches package broadcasts and acts only when the package in the intent data equals one fixed
 * name and the action is one of two accepted values. In that case it schedules the controller's
 * shared ScheduledCheckTask on the main handler after 500 ms. All other broadcasts are only
 * logged.
 */
package com.vivo.unionsdk.pay2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vivo.unionsdk.utils.Logger;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class PackageChangeReceiver extends BroadcastReceiver {

    public final UnionController manager;

    public PackageChangeReceiver(UnionController manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();
        // An intent without data gives null here; target.equals(null) is false, so such broadcasts
        // return early.
        String packageName = data != null ? data.getSchemeSpecificPart() : null;

        String tag = StringDecryptor.decryptString(new byte[]{}, 31);
        String tail = StringDecryptor.decryptString(new byte[]{}, 154);
        String message = tag + action + tail + packageName;
        Logger.d(StringDecoder.decryptString(new byte[]{}, 96), message);
        String target = StringDecryptor.decryptString(new byte[]{}, 240);
        if (!target.equals(packageName)) {
            return;
        }
        // Any other action for the watched package falls through and does nothing.
        if (StringDecoder.decryptString(new byte[]{}, 205).equals(action)
                || StringDecryptor.decryptString(new byte[]{}, 129).equals(action)) {
            // 先移除再延迟投递，短时间内的重复广播只触发一次
            UnionController.getMainHandler(manager).removeCallbacks(UnionController.getScheduledCheckTask(manager));
            UnionController.getMainHandler(manager).postDelayed(UnionController.getScheduledCheckTask(manager), 500L);
        }
    }
}
