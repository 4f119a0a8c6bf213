/*
 * Turns the end of a server-config load into a stored boolean: the value fetched under this
 * callback's key is tested and the result is saved in SettingsStore under that same key.
 */
package com.vivo.unionsdk.pay2;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.SettingsStore;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.utils.DeviceIds;

import app.crypto.strings.StringDecoder2;

public class PackageStatusCallback implements ConfigManager.Callback2 {
    public final String packageName;
    public final SdkInitializer owner;
    public final Context context;
    public PackageStatusCallback(final SdkInitializer owner, final String packageName, final Context context) {
        
        this.owner = owner;
        this.packageName = packageName;
        this.context = context;
    }

    @Override
    public void onComplete() {
        String status = ConfigManager.getInstance().getValue(this.packageName, "");

        // True only for a non-empty value that contains either the fixed string or this device's
        // id, so a missing key, which yields the empty default, stores false.
        boolean globalStatus = !TextUtils.isEmpty(status)
                && (status.contains(StringDecoder2.timer(new byte[]{}, 71)) || status.contains(DeviceIds.getDeviceId()));
        SettingsStore.getInstance(context).putBoolean(packageName, globalStatus);
    }
}
