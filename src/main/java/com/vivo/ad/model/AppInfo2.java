/*
 * Holds the description of one downloadable app, filled once from a JSONObject and then only read
 * through getters. There are no setters, so every value stays as the constructor left it. Each
 * field is read with JsonParserUtil under a key that StringDecoder2 or StringDecoder3 produces at
 * run time. Serializable lets whole instances be stored or passed on.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import app.core.crypto.strings.decode.StringDecoder2;
import app.core.crypto.strings.decode.StringDecoder3;

public class AppInfo2 implements Serializable {

    private String title;
    private String packageName;
    private String downloadUrl;
    private String iconUrl;
    private String description;
    /**
     * Kept as a String rather than a number, so callers get the size exactly as the JSON gave it.
     */
    private String packageSize;

    private int versionCode;
    private int type;
    private int status;
    private int priority;

    /**
     * Each field is read independently under its own key, so the order of these reads does not
     * change the result.
     */
    public AppInfo2(JSONObject json) {
        title = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 197), json);
        packageName = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 14), json);
        versionCode = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 134), json);
        JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 113), json);
        packageSize = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 120), json);
        type = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 49), json);
        status = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 187), json);
        iconUrl = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 212), json);
        description = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 23), json);
        downloadUrl = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 143), json);
        // Priority is the only read here that passes 0 as an extra argument to getInt; the other
        // int reads use the two-argument form.
        priority = JsonParserUtil.getInt(StringDecoder3.decode(new byte[]{}, 155), json, 0);
    }

    public String getPackageSize() {
        return packageSize;
    }

    public String getDescription() {
        return description;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getStatus() {
        return status;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getPriority() {
        return priority;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getType() {
        return type;
    }
}
