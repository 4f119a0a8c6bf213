/*
 * Handles the outcome of the configuration request that ConfigManager starts. On success it stores
 * the returned key-value map and records the current time as the last update. On either outcome it
 * posts the pending-callback notification and clears the manager's loading flag.
 */
package com.vivo.unionsdk.config;

import com.vivo.unionsdk.SettingsStore;
import com.vivo.unionsdk.network.DataLoadCallback;
import com.vivo.unionsdk.network.DataResult;
import com.vivo.unionsdk.network.LoadError;
import com.vivo.unionsdk.utils.Logger;

import java.util.Map;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

public class ConfigLoadCallback implements DataLoadCallback {

    public final ConfigManager manager;

    public ConfigLoadCallback(ConfigManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onDataLoadFailed(LoadError error) {
        // On failure the stored values and last update time are left as they were, so the next
        // load sees the same expired interval and fetches again.
        String msg = StringDecoder2.decode(new byte[]{}, 40) + error.toString();
        Logger.debug(StringDecoder3.decode(new byte[]{}, 163), msg);
        ConfigManager.dispatchCallbacks(manager);
        ConfigManager.setLoading(manager,false);
    }

    @Override
    public void onDataLoadSucceeded(DataResult result) {
        // The cast relies on ConfigParser having set a map of strings as the data. A null map
        // skips saving, but callbacks and the timestamp are still updated.
        Map<String, String> configMap = (Map<String, String>) result.getData();
        if (configMap != null) {
            ConfigManager.getPrefs(manager).save(configMap);
        }
        ConfigManager.dispatchCallbacks(manager);
        SettingsStore.get(ConfigManager.getContext(manager)).setLastUpdateTime(System.currentTimeMillis());
        ConfigManager.setLoading(manager,false);
    }
}
