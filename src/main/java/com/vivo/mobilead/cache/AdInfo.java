/*
 * Holds the record of one ad request for a slot: identifiers, display text, timestamps, a numeric
 * state, an error code and the loaded AdModel. The constructor sets the slot and source URL,
 * stamps the creation time and sets defaults. Callers then fill the remaining fields through
 * setters as the request proceeds. toString dumps most fields into one line for logging. The
 * static replaceTokens fills a URL from a key/value map through ReportManager.
 */
package com.vivo.mobilead.cache;

import android.text.TextUtils;

import java.util.Map;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.model.ad.AdModel;

public class AdInfo {
    private String slotId;
    private String requestId;
    private String iconUrl;
    private String title;
    private String appName;
    /**
     * Starts at 0 and changes only through setClickCount; nothing here increments it.
     */
    private int clickCount = 0;
    private String reason;
    private String message;
    private String sourceUrl;
    private int adType;
    private long endTime;
    private long createTime;
    private int state;
    private int errorCode;
    private int pageIndex;
    private AdModel adData;
    private long id;

    /**
     * Records the creation time as wall-clock milliseconds at construction, so it reflects when
     * this object was built, not when the ad loaded.
     */
    public AdInfo(String slotId, String sourceUrl) {
        this.slotId = slotId;
        this.sourceUrl = sourceUrl;
        this.createTime = System.currentTimeMillis();
        this.state = 1;
        this.adType = 0;
        // getEndTime returns -1 until setEndTime is called with a real value.
        this.endTime = -1;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setMessage(String msg) {
        message = msg;
    }

    public String getTitle() {
        return this.title;
    }

    public String getAppName() {
        return this.appName;
    }

    public int getState() {
        return state;
    }

    public AdModel getAdData() {
        return adData;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getAdType() {
        return adType;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Returns "" for both null and empty messages, so callers can concatenate or compare the
     * result without a null check.
     */
    public String getMessage() {
        if (TextUtils.isEmpty(message)) {
            return "";
        }
        return message;
    }

    public String getSlotId() {
        return slotId;
    }

    @Override
    public String toString() {
        // Labels come from decoder calls. The string fields are closed with a single quote after
        // their value. It reads the raw message field, not getMessage, so an unset message prints
        // as null here.
        return StringDecoder2.timer(new byte[]{}, 207) + endTime +
                StringDecoder3.dbHelper(new byte[]{}, 140) + slotId + "'" +
                StringDecoder2.timer(new byte[]{}, 250) + createTime +
                StringDecoder3.dbHelper(new byte[]{}, 45) + state +
                StringDecoder3.dbHelper(new byte[]{}, 205) + adType +
                StringDecoder2.timer(new byte[]{}, 69) + sourceUrl + "'" +
                StringDecoder2.timer(new byte[]{}, 116) + requestId + "'" +
                StringDecoder3.dbHelper(new byte[]{}, 147) + appName + "'" +
                StringDecoder2.timer(new byte[]{}, 13) + iconUrl + "'" +
                StringDecoder3.dbHelper(new byte[]{}, 250) + errorCode +
                StringDecoder3.dbHelper(new byte[]{}, 186) + clickCount +
                StringDecoder3.dbHelper(new byte[]{}, 238) + reason + "'" +
                StringDecoder3.dbHelper(new byte[]{}, 225) + message +
                "'}";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setAdData(AdModel adData) {
        this.adData = adData;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    /**
     * Returns url unchanged when map is null. Otherwise each entry's result feeds the next
     * replaceParam call, in the map's key iteration order. Entries with a null or empty value are
     * skipped, so their placeholder is left in place. For {a→"1", b→""}, only a is replaced.
     */
    public static String replaceTokens(String url, Map<String, String> map) {
        if (map == null) {
            return url;
        }
        for (String key : map.keySet()) {
            String value = map.get(key);
            if (!TextUtils.isEmpty(value)) {
                url = ReportManager.replaceParam(url, key, value);
            }
        }
        return url;
    }
}
