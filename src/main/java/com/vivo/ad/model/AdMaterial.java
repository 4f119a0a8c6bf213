/*
 * Holds one ad creative parsed from a JSONObject. The constructor keeps the raw JSON text and
 * reads brand, logo, links, timestamp, title, shown state, source and skip time under keys
 * produced by the decoder calls. The type field selects which stored URLs getActionUrl and
 * getLandingUrl return: type 1 gives the download and landing URLs, type 2 the deeplink and
 * fallback URLs, and any other type an empty string. Type, enabled and visible are never read from
 * JSON and change only through their setters.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

public class AdMaterial implements Serializable {
    private String brand;
    private String logo;
    private String downloadUrl;
    private String deeplinkUrl;
    private long timestamp;
    private String fallbackUrl;
    private String landingUrl;
    private String rawJson;
    /**
     * Starts at 1, so a freshly parsed material resolves its URLs from the download pair until
     * setType changes it.
     */
    private int type = 1;
    private boolean enabled = false;
    private String title = "";
    /**
     * Filled from JSON in the constructor and later forced to 1 by markShown; no getter exposes
     * it.
     */
    private int shownState;
    private boolean visible = true;
    private String source;
    private int skipTime;

    public AdMaterial(JSONObject jsonObject) {
        // Captured before any field is parsed, so getRawJson returns the whole object text,
        // including keys this class never reads.
        this.rawJson = jsonObject.toString();

        this.brand = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 125), jsonObject);
        this.logo = JsonParserUtil.getString(StringDecoder2.timer(new byte[]{}, 99), jsonObject);
        this.downloadUrl = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 104), jsonObject);
        this.deeplinkUrl = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 163), jsonObject);
        this.timestamp = JsonParserUtil.getLong(StringDecoder2.timer(new byte[]{}, 55), jsonObject, 0);
        this.fallbackUrl = JsonParserUtil.getString(StringDecoder2.timer(new byte[]{}, 244), jsonObject);
        this.landingUrl = JsonParserUtil.getString(StringDecoder2.timer(new byte[]{}, 124), jsonObject);
        this.title = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 137), jsonObject);
        // Passes 0 as the trailing argument, while skipTime below passes 5; these are the only two
        // int reads.
        this.shownState = JsonParserUtil.getInt(StringDecoder2.timer(new byte[]{}, 83), jsonObject, 0);
        this.source = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 52), jsonObject);
        this.skipTime = JsonParserUtil.getInt(StringDecoder3.decode(new byte[]{}, 74), jsonObject, 5);
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * The assignment expression yields the assigned value, so this returns 1 and leaves shownState
     * at 1 whatever was parsed.
     */
    public int markShown() {
        return shownState = 1;
    }

    public String getRawJson() {
        return rawJson;
    }

    public int getType() {
        return type;
    }

    public String getBrand() {
        return brand;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Example: with type 2 this returns deeplinkUrl, and with type 3 it returns "". Only the
     * fallback branch guarantees a non-null string; types 1 and 2 return whatever was parsed.
     */
    public String getActionUrl() {
        if (type == 1) {
            return downloadUrl;
        }
        if (type == 2) {
            return deeplinkUrl;
        }
        return "";
    }

    /**
     * Uses the same pairing as getActionUrl, so for one type both methods draw from the same
     * branch: landingUrl for type 1, fallbackUrl for type 2.
     */
    public String getLandingUrl() {
        if (type == 1) {
            return landingUrl;
        } else if (type == 2) {
            return fallbackUrl;
        } else {
            return "";
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * visible starts true and enabled starts false, and neither is touched by the JSON
     * constructor.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
