/*
 * Holds one plugin's descriptive fields and converts them to and from a string map. fillFromMap
 * copies each non-empty value into the matching setter, and toMap writes each non-empty field back
 * under its own key; in both, tags travel as one delimited string built by joinTags or parsed by
 * splitToList. The display name and icon URL can come from a parent entry looked up by parentId in
 * the PluginManager singleton, so their results depend on what has been registered there.
 */
package com.vivo.sdkplugin.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class PluginInfo {
    public String channel;
    public ArrayList tags;
    public String downloadUrl;
    public String displayName;
    public String extra;
    public String iconUrl;
    public String keywords;
    public String packageName;
    public String parentId;
    public String pluginId;
    public String pluginName;
    public String signature;
    public String versionName;

    /**
     * Skips null and empty elements and appends the separator after every kept one, so ["a", "",
     * "b"] becomes "a", separator, "b", separator with a trailing separator; a null or empty list
     * gives null, and a list of only empty strings gives an empty string.
     */
    private static String joinTags(ArrayList list) {
        if (list != null && list.size() > 0) {
            StringBuilder sb = new StringBuilder();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Each element is cast to String, so a non-String element throws
                // ClassCastException.
                String str = (String) it.next();
                if (!TextUtils.isEmpty(str)) {
                    sb.append(str);
                    sb.append(StringDecoder.decode(new byte[]{}, 0));
                }
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Returns null for null or empty input; otherwise returns a list that can be empty when the
     * text holds only separators.
     */
    private static ArrayList splitToList(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        // String.split treats the separator as a regular expression and drops trailing empty
        // pieces; leading or doubled separators leave empty pieces that the loop below filters
        // out.
        String[] split = str.split(StringDecryptor.decryptString(new byte[]{}, 130));
        if (split != null && split.length > 0) {
            for (String str2 : split) {
                if (!TextUtils.isEmpty(str2)) {
                    arrayList.add(str2);
                }
            }
        }
        return arrayList;
    }

    /**
     * Does nothing when the map is null or empty. Absent or empty values leave the existing field
     * untouched, so this can overlay a partial map onto an already filled object; a non-String
     * value throws ClassCastException on its cast.
     */
    public static void fillFromMap(Map map, PluginInfo pluginInfo) {
        if (map != null && map.size() > 0) {
            String str2 = (String) map.get(StringDecoder.decode(new byte[]{}, 252));
            if (!TextUtils.isEmpty(str2)) {
                pluginInfo.setPluginId(str2);
            }
            String str3 = (String) map.get(StringDecryptor.decryptString(new byte[]{}, 76));
            if (!TextUtils.isEmpty(str3)) {
                pluginInfo.setParentId(str3);
            }
            String str4 = (String) map.get(StringDecryptor.decryptString(new byte[]{}, 138));
            if (!TextUtils.isEmpty(str4)) {
                pluginInfo.setVersionName(str4);
            }
            String str5 = (String) map.get(StringDecryptor.decryptString(new byte[]{}, 212));
            if (!TextUtils.isEmpty(str5)) {
                pluginInfo.setDisplayName(str5);
            }
            String str6 = (String) map.get(StringDecryptor.decryptString(new byte[]{}, 187));
            if (!TextUtils.isEmpty(str6)) {
                pluginInfo.setPluginName(str6);
            }
            String str7 = (String) map.get(StringDecryptor.decryptString(new byte[]{}, 251));
            if (!TextUtils.isEmpty(str7)) {
                pluginInfo.setIconUrl(str7);
            }
            String str8 = (String) map.get(StringDecoder.decode(new byte[]{}, 128));
            if (!TextUtils.isEmpty(str8)) {
                pluginInfo.setDownloadUrl(str8);
            }
            String str9 = (String) map.get(StringDecoder.decode(new byte[]{}, 58));
            if (!TextUtils.isEmpty(str9)) {
                pluginInfo.setPackageName(str9);
            }
            String str10 = (String) map.get(StringDecryptor.decryptString(new byte[]{}, 235));
            if (!TextUtils.isEmpty(str10)) {
                pluginInfo.setSignature(str10);
            }
            String str11 = (String) map.get(StringDecoder.decode(new byte[]{}, 21));
            if (!TextUtils.isEmpty(str11)) {
                pluginInfo.setChannel(str11);
            }
            String str12 = (String) map.get(StringDecryptor.decryptString(new byte[]{}, 201));
            if (!TextUtils.isEmpty(str12)) {
                pluginInfo.setExtra(str12);
            }
            String str13 = (String) map.get(StringDecoder.decode(new byte[]{}, 37));
            if (!TextUtils.isEmpty(str13)) {
                // Tags are only replaced when at least one non-empty piece survives splitting;
                // input made only of separators leaves the old tags in place.
                ArrayList<String> splitToList = splitToList(str13);
                if (splitToList != null && splitToList.size() > 0) {
                    pluginInfo.setTags(splitToList);
                }
            }
            String str14 = (String) map.get(StringDecoder.decode(new byte[]{}, 143));
            if (!TextUtils.isEmpty(str14)) {
                pluginInfo.setKeywords(str14);
            }
        }
    }

    public String getKeywords() {
        return this.keywords;
    }

    public void setPluginName(String str) {
        this.pluginName = str;
    }

    public String getParentId() {
        return this.parentId;
    }

    public void setParentId(String str) {
        this.parentId = str;
    }

    public String getPluginName() {
        return this.pluginName;
    }

    public void setVersionName(String str) {
        this.versionName = str;
    }

    // Prefers the registered parent's name when one is set.
    public String getDisplayName() {
        PluginInfo findById;
        String pluginName;
        // The parent's pluginName wins only when parentId is set, the parent is found and its name
        // is non-empty; otherwise this entry's pluginName is returned, and the displayName field
        // set by setDisplayName is never returned here.
        if (!TextUtils.isEmpty(this.parentId) && (findById = PluginManager.getInstance().findById(this.parentId)) != null && !TextUtils.isEmpty(pluginName = findById.getPluginName())) {
            return pluginName;
        }
        return this.pluginName;
    }

    public void setDisplayName(String str) {
        this.displayName = str;
    }

    public String getIconUrl() {
        // Unlike getDisplayName, a found parent's result is returned even when it is null or
        // empty, and the call recurses into the parent's own parent chain.
        if (!TextUtils.isEmpty(this.parentId)) {
            PluginInfo findById = PluginManager.getInstance().findById(this.parentId);
            if (findById != null) {
                return findById.getIconUrl();
            }
        }
        return this.iconUrl;
    }

    public void setKeywords(String str) {
        this.keywords = str;
    }

    public void setIconUrl(String str) {
        // Null or empty input is ignored, so an existing icon URL cannot be cleared through this
        // setter.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.iconUrl = str;
    }

    public void setDownloadUrl(String str) {
        this.downloadUrl = str;
    }

    public void setPackageName(String str) {
        this.packageName = str;
    }

    public void setSignature(String str) {
        this.signature = str;
    }

    public void setChannel(String str) {
        this.channel = str;
    }

    public void setExtra(String str) {
        this.extra = str;
    }

    public String getPluginId() {
        return this.pluginId;
    }

    public void setPluginId(String str) {
        this.pluginId = str;
    }

    public void setTags(ArrayList arrayList) {
        this.tags = arrayList;
    }

    /**
     * Only adds entries: fields that are null or empty are skipped and nothing already in the
     * caller's map is removed, so stale keys remain; the map must be non-null whenever any field
     * is set.
     */
    public void toMap(Map map) {
        if (!TextUtils.isEmpty(this.pluginId)) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 122), this.pluginId);
        }
        if (!TextUtils.isEmpty(this.parentId)) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 154), this.parentId);
        }
        if (!TextUtils.isEmpty(this.versionName)) {
            map.put(StringDecoder.decode(new byte[]{}, 57), this.versionName);
        }
        if (!TextUtils.isEmpty(this.displayName)) {
            map.put(StringDecoder.decode(new byte[]{}, 174), this.displayName);
        }
        if (!TextUtils.isEmpty(this.pluginName)) {
            map.put(StringDecoder.decode(new byte[]{}, 237), this.pluginName);
        }
        if (!TextUtils.isEmpty(this.iconUrl)) {
            map.put(StringDecoder.decode(new byte[]{}, 0), this.iconUrl);
        }
        if (!TextUtils.isEmpty(this.downloadUrl)) {
            map.put(StringDecoder.decode(new byte[]{}, 40), this.downloadUrl);
        }
        if (!TextUtils.isEmpty(this.packageName)) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 97), this.packageName);
        }
        if (!TextUtils.isEmpty(this.signature)) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 170), this.signature);
        }
        if (!TextUtils.isEmpty(this.channel)) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 7), this.channel);
        }
        if (!TextUtils.isEmpty(this.extra)) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 235), this.extra);
        }
        // Tags are joined before the check, so both a null result and the empty string from an
        // all-empty list leave the tag key out.
        String joinTags = joinTags(this.tags);
        if (!TextUtils.isEmpty(joinTags)) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 168), joinTags);
        }
        if (!TextUtils.isEmpty(this.keywords)) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 42), this.keywords);
        }
    }
}
