/*
 * Keeps one process-wide registry that maps plugin ids to entries and host package names to the id
 * of their main entry. init must run before register, because register reads the stored
 * application context to compare package names. PluginInfo calls findById to resolve parent
 * entries, so registrations made here change what its display name and icon getters return.
 */
package com.vivo.sdkplugin.model;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.Logger;

import java.util.HashMap;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class PluginManager {
    private static PluginManager sInstance;
    private Context context;
    private String hostPackage;
    private HashMap idToEntry = new HashMap();
    private HashMap packageToId = new HashMap();

    private PluginManager() {
    }

    /**
     * The static method and the inner block both take the class monitor, which is reentrant, so
     * the instance is created at most once.
     */
    public static synchronized PluginManager getInstance() {
        PluginManager pluginManager;
        synchronized (PluginManager.class) {
            if (sInstance == null) {
                sInstance = new PluginManager();
            }
            pluginManager = sInstance;
        }
        return pluginManager;
    }

    /**
     * Resolves in two steps, package to id and then id to entry; it returns null on empty input,
     * an empty index or an unknown package.
     */
    public ConfigItem findByPackage(String str) {
        if (TextUtils.isEmpty(str) || this.packageToId.size() <= 0) {
            return null;
        }
        String str2 = (String) this.packageToId.get(str);
        if (TextUtils.isEmpty(str2)) {
            return null;
        }
        return (ConfigItem) this.idToEntry.get(str2);
    }

    public String getHostPackage() {
        return this.hostPackage;
    }

    public void setHostPackage(String str) {
        this.hostPackage = str;
    }

    public ConfigItem findById(String str) {
        return (ConfigItem) this.idToEntry.get(str);
    }

    /**
     * Only the first call takes effect, and it stores the application context, so later calls with
     * other contexts are ignored.
     */
    public void init(Context context) {
        if (this.context != null) {
            return;
        }
        this.context = context.getApplicationContext();
    }

    /**
     * Only the package-to-id link is dropped; the entries stay in idToEntry and findById still
     * returns them. The int argument is not read.
     */
    public void unregister(String str, int i) {
        this.packageToId.remove(str);
    }

    public void register(String str, ConfigItem configItem, ConfigItem configItem2) {
        String str2 = StringDecryptor.decryptString(new byte[]{}, 3) + str + StringDecoder.decode(new byte[]{}, 165) + this.context.getPackageName();
        Logger.d(StringDecoder.decode(new byte[]{}, 92), str2);
        // Only entries for the host application itself are registered.
        if (!this.context.getPackageName().equals(str)) {
            return;
        }
        synchronized (this.idToEntry) {
            // The main entry and the optional second entry are stored under their own ids, and a
            // repeated id replaces the earlier entry.
            this.idToEntry.put(configItem.getPluginId(), configItem);
            if (configItem2 != null) {
                this.idToEntry.put(configItem2.getPluginId(), configItem2);
            }
        }
        // The package points only at the main entry's id, not at the second entry.
        this.packageToId.put(str, configItem.getPluginId());
    }
}
