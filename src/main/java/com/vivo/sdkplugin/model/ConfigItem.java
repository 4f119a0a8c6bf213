/*
 * A PluginInfo subtype that holds one configuration entry: an enabled flag, a label, id/name/value
 * and account fields. fromMap reads the flag and label from a map and then calls fillFromMap on
 * the same instance. toMap writes the flag and label and then calls the inherited toMap(Map) to
 * add the rest. Several getters are aliases that return the same field.
 */
package com.vivo.sdkplugin.model;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ConfigItem extends PluginInfo {

    /**
     * Stays false when fromMap finds the flag entry missing or empty.
     */
    public boolean enabled = false;

    /**
     * Set only through splitToList, which stores the whole string without splitting it.
     */
    private String label;
    public String id;
    public String name;
    public String value;
    private String accountId;
    private String userName;
    private String token;
    private String extUid;
    private String sid;



    /**
     * Returns null for a null or empty map. The flag is true only for the exact string "1": "1"
     * gives true, while "0" or "true" give false. Values are cast to String, so a non-String value
     * under these keys throws ClassCastException.
     */
    public static ConfigItem fromMap(Map map) {
        if (map == null || map.size() <= 0) {
            Logger.error(StringDecoder.decodeString(new byte[]{}, 10), StringDecryptor.decryptString(new byte[]{}, 240));
            return null;
        }
        ConfigItem configItem = new ConfigItem();
        String value = (String) map.get(StringDecryptor.decryptString(new byte[]{}, 76));
        if (!TextUtils.isEmpty(value)) {
            configItem.setEnabled(String.valueOf(1).equals(value));
        }
        String label = (String) map.get(StringDecoder.decodeString(new byte[]{}, 222));
        if (!TextUtils.isEmpty(label)) {
            configItem.splitToList(label);
        }
        // Runs after the flag and label are set, and the finished item is returned.
        fillFromMap(map, configItem);
        return configItem;
    }



    @Override
    public String toString() {
        // Prints the fields, including extra, only when debug logging is on; otherwise the
        // inherited representation is used.
        if(Logger.debugEnabled) {
            return StringDecryptor.decryptString(new byte[]{}, 254) + this.id + StringDecryptor.decryptString(new byte[]{}, 19) + this.name + StringDecryptor.decryptString(new byte[]{}, 172) + this.value + StringDecryptor.decryptString(new byte[]{}, 167) + this.enabled + StringDecoder.decodeString(new byte[]{}, 83) + this.extra + StringDecryptor.decryptString(new byte[]{}, 41);
        }

        return super.toString();
    }

    // The name when one is set, otherwise the id.
    public String getDisplayName2() {
        if (!TextUtils.isEmpty(this.name)) {
            return this.name;
        } else {
            return this.id;
        }
    }


    public boolean hasName() {
        return !TextUtils.isEmpty(name);
    }




    public Map toMap() {
        Map map = new HashMap();
        String value;
        String enabledTag = StringDecoder.decodeString(new byte[]{}, 64);
        // Written as "1" or "0", the same form that fromMap checks when reading the flag back.
        value = String.valueOf(this.enabled ? 1 : 0);

        map.put(enabledTag, value);
        // An empty label is not written, so after a round trip through fromMap the label stays
        // null.
        if(!TextUtils.isEmpty(this.label)) {
            String labelTag = StringDecryptor.decryptString(new byte[]{}, 208);
            value = this.label;
            map.put(labelTag, value);
        }


        // The overload with a Map argument adds its entries to the same map after the flag and
        // label.
        toMap(map);
        return map;
    }

    public void splitToList(String str) {
        label = str;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns accountId under a different name.
     */
    public String getOpenId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * getUserName and getAccountName both return userName.
     */
    public String getUserName() {
        return userName;
    }

    public String getAccountName() {
        return userName;
    }

    public void setUsername(String userName) {
        this.userName = userName;
    }

    /**
     * getToken, getAuthToken and getSessionToken all return the same token field.
     */
    public String getToken() {
        return token;
    }

    public String getAuthToken() {
        return token;
    }

    public String getSessionToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExtUid() {
        return extUid;
    }

    public void setExtUid(String extUid) {
        this.extUid = extUid;
    }

    public String getSid() {
        return sid;
    }

    /**
     * versionName is inherited, not declared in this class.
     */
    public String getVersionName() {
        return versionName;
    }

    public String getValue() {
        return value;
    }
}
