/*
 * Builds an ad configuration from a JSONObject and exposes the parsed values through getters. The
 * constructor reads each setting with JsonParserUtil, using the third argument as the default when
 * a key yields nothing. It turns nested arrays and objects into AdMaterial2, KeyValueItem,
 * StatusResult, AdImageSpec and AdStyleConfig instances. It also hands values to the shared
 * AdConfigManager singleton: an expire time during construction, and exposureOffset or closeDelay
 * later through handleAction. Several int fields hold flags that the boolean getters treat as true
 * only when they equal 1.
 */
package com.vivo.ad.model;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.mobilead.util.JsonUtils;
import com.vivo.mobilead.util.LogHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * Serializable, so every field type stored here must also be serializable when an instance is
 * written out; the HashMap and ArrayList fields are, but the element types and the maps returned
 * by JsonUtils.parseMap must be too.
 */
public class AdConfig2 implements Serializable {
    private int adType;
    private int maxCount;
    private int refreshCount;
    private int splashLimit;
    private int cacheSize;
    private int reportCount;
    private int retryCount;
    private int timeout;
    private int displayMode;
    private int slotWidth;
    private int pageSize;
    /**
     * Has no getter; it is only read by handleAction, which passes it to
     * AdConfigManager.handleExposure.
     */
    private int exposureOffset;
    /**
     * Has no getter; handleAction passes it to AdConfigManager.setCloseDelay, and its default is 3
     * * 60 = 180.
     */
    private int closeDelay;
    private int autoCloseDelay;
    private int clickArea;
    private int jumpType;
    private int pageType;
    private int intervalSec;
    private int loopCount;
    private int nativeFlag;
    private int expireTime;
    private int showDelay;
    private int maxRetry;
    private int maxAttempts;
    private long durationMillis;
    private int frequency;
    private int bannerType;
    private int skipTime;
    private int linkType;
    private int enableFlag;
    private int muteFlag;
    private int visibleDelay;
    private int layoutType;
    private int actionType;
    private int priority;
    private int refreshInterval;
    private int adWidth;
    private int adHeight;
    /**
     * This and the other flag fields below are kept as raw ints; isFlagQ, isFirstFlag,
     * isPriorityMode, isMuted and isEnabled return true only for exactly 1, so values such as 2 or
     * -1 read as false.
     */
    private int flagQ;
    private int firstFlag;
    private int priorityMode;
    private int position;
    private int mode;
    /**
     * Stays null when the matching JSON object is absent.
     */
    private StatusResult subConfig;
    private String landingUrl;
    /**
     * Null when the JSON array is missing or empty, so callers of getSubItems must check for null.
     */
    private List<KeyValueItem> subItems;
    /**
     * Null when the matching JSON object is absent.
     */
    private AdImageSpec endConfig;
    /**
     * Never null once the constructor finishes, because an empty HashMap replaces a null result.
     */
    private Map<String, Object> extMap;
    /**
     * Null unless the source string was non-empty; getExtraText guards against that.
     */
    private Map<String, Object> extraMap;
    /**
     * Normally holds the single fallback item when the JSON array is missing or empty, but it can
     * end up empty if every array entry fails to parse.
     */
    private List<AdMaterial2> itemList;
    /**
     * Keyed by an integer type read from each array entry; a later entry with the same type
     * replaces an earlier one, and the map is null when the array is missing or empty.
     */
    private HashMap<Integer, AdImageSpec> resourceMap;
    /**
     * Keyed by each AdStyleConfig's layout type; it is always created, so it is empty rather than
     * null when nothing parses.
     */
    private HashMap<Integer, AdStyleConfig> channelMap;

    public int getFrequency() {
        return adWidth;
    }

    public int getClickArea() {
        return priority;
    }

    public int getAdType() {
        return adType;
    }

    public int getSlotWidth() {
        return slotWidth;
    }

    public int getBannerType() {
        return bannerType;
    }

    public int getPosition() {
        return position;
    }

    public int getMode() {
        return mode;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getJumpType() {
        return jumpType;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public int getNativeFlag() {
        return nativeFlag;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getSplashClickArea() {
        return clickArea;
    }

    public int getPageType() {
        return pageType;
    }

    public int getLinkType() {
        return linkType;
    }

    public Map<String, Object> getExtMap() {
        return extMap;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public int getReportCount() {
        return reportCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isPriorityMode() {
        return priorityMode == 1;
    }

    public boolean isMuted() {
        return muteFlag == 1;
    }

    public boolean isEnabled() {
        return enableFlag == 1;
    }

    public boolean isFlagQ() {
        return flagQ == 1;
    }

    public boolean isFirstFlag() {
        return firstFlag == 1;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public List<KeyValueItem> getSubItems() {
        return subItems;
    }

    public int getVisibleDelay() {
        return visibleDelay;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public StatusResult getSubConfig() {
        return subConfig;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public List<AdMaterial2> getItemList() {
        return itemList;
    }

    public int getIntervalSec() {
        return intervalSec;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public AdImageSpec getEndConfig() {
        return endConfig;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    public HashMap<Integer, AdImageSpec> getResourceMap() {
        return resourceMap;
    }

    public HashMap<Integer, AdStyleConfig> getChannelMap() {
        return channelMap;
    }

    public int getFrequency2() {
        return frequency;
    }

    public int getAutoCloseDelay() {
        return autoCloseDelay;
    }

    public int getActionType() {
        return actionType;
    }

    public int getShowDelay() {
        return showDelay;
    }

    /**
     * Looks up one fixed key in extraMap and returns "" in three cases: the map is null, the key
     * is missing, or the value is not a String. The instanceof test already rejects null, so the
     * separate null check changes nothing.
     */
    public String getExtraText() {
        if (extraMap != null) {
            Object obj = extraMap.get(StringDecoder.decryptString(new byte[]{}, 238));
            if (obj != null && obj instanceof String) {
                return (String) obj;
            }
        }
        return "";
    }

    public int getSplashLimit() {
        return splashLimit;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * Reads every setting from data in one pass; i picks the expire time default together with
     * hasFrequency, and it also decides whether the singleton's expire time is updated.
     */
    public AdConfig2(JSONObject data, int i, boolean hasFrequency) {
        int defaultExpireTime;
        // The default 2 is used when the key yields no int.
        adType = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 201), data, 2);
        // Integer.MAX_VALUE as the default makes an absent limit behave as unbounded in
        // comparisons.
        maxCount = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 18), data, Integer.MAX_VALUE);
        refreshCount = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 190), data, 0);
        splashLimit = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 211), data, 0);
        cacheSize = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 240), data, 0);
        reportCount = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 48), data, 0);
        // Read without storing the result
        JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 218), data, 0);
        // Like the read above, its result is not stored.
        JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 255), data, 0);
        retryCount = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 180), data, 0);
        // Default 5 * 60 * 1000 = 300000, which is five minutes if the unit is milliseconds.
        timeout = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 178), data, 5 * 60 * 1000);
        // The three reads that follow are also evaluated and their results discarded.
        JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 54), data, 0);
        JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 5), data, 0);
        JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 201), data, 0);
        displayMode = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 132), data, 1);
        slotWidth = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 117), data, 80);
        pageSize = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 242), data, 5);
        exposureOffset = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 170), data, 0);
        closeDelay = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 196), data, 3 * 60);
        autoCloseDelay = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 203), data, 60);
        clickArea = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 11), data, 0);
        jumpType = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 40), data, 0);
        pageType = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 204), data, 0);
        intervalSec = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 73), data, 0);
        loopCount = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 137), data, 0);
        JSONArray itemsArray = JsonParserUtil.getJSONArray(StringDecryptor.decryptString(new byte[]{}, 111), data);
        itemList = new ArrayList<>();
        // A missing or empty array yields one default AdMaterial2 with values 10 and 6, the same
        // numbers each array entry falls back to below.
        if (itemsArray == null || itemsArray.length() <= 0) {
            itemList.add(new AdMaterial2(10, StringDecryptor.decryptString(new byte[]{}, 63), 6));
        } else {
            // Entries that are not JSON objects throw JSONException and are skipped silently, so
            // the list may be shorter than the array.
            for (int m = 0; m < itemsArray.length(); m++) {
                try {
                    JSONObject itemObj = itemsArray.getJSONObject(m);
                    // optInt returns the fallback 10 when the field is absent or not numeric.
                    int weight = itemObj.optInt(StringDecoder.decryptString(new byte[]{}, 113), 10);
                    int duration = itemObj.optInt(StringDecoder.decryptString(new byte[]{
                            106, 47, 117, 85, 53, 111, 80, 65, 111, 99, 50, 104, 119, 54, 76, 66, 113, 117, 121,
                            78, 53, 73, 106, 98, 118, 116, 50, 99, 54, 52, 114, 52, 110, 65, 61, 61, 10}, 252), 6);
                    // optString returns the second argument when the field is absent.
                    String landingUrl = itemObj.optString(StringDecryptor.decryptString(new byte[]{}, 20),
                            StringDecryptor.decryptString(new byte[]{
                                    -47, 83, -22, 15, -120, 51, -43, 89, -48, 57, -85, 5, -22, 86, -38, 61, -106,
                                    29, -8, 112, -53, 35, -83, 26, -1, 65, -42, 51, -106, 0, -27, 111, -34}, 54));
                    itemList.add(new AdMaterial2(weight, landingUrl, duration));
                } catch (JSONException e) {
                }
            }
        }
        // Default depends on the ad type
        if (i == 2) {
            defaultExpireTime = 383;
        } else if (i == 4 && hasFrequency || i == 9) {
            defaultExpireTime = 447;
        } else {
            defaultExpireTime = 511;
        }
        nativeFlag = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 62), data, 0);
        // The computed default applies only when the key is absent; a present value overrides it
        // for every ad type.
        expireTime = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 59), data, defaultExpireTime);
        // nativeFlag decides both the keys read and the defaults used: 1 gives showDelay 15 and
        // maxRetry 10, while any other value, including the default 0, gives 30 and 12.
        if (nativeFlag == 1) {
            showDelay = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 234), data, 15);
            maxRetry = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 156), data, 10);
        } else {
            showDelay = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 208), data, 30);
            maxRetry = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 212), data, 12);
        }
        maxAttempts = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 132), data, 3);
        landingUrl = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 77), data);
        // Default 1800, stored as a long.
        durationMillis = JsonParserUtil.getLong(StringDecoder.decryptString(new byte[]{}, 90), data, 1800L);
        frequency = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 34), data, 0);
        bannerType = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 234), data, 0);
        skipTime = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 58), data, 0);
        // Read with default 200, and the result is not stored.
        JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 106), data, 200);
        linkType = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 154), data, 0);
        enableFlag = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 189), data, 1);
        muteFlag = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 35), data, 0);
        visibleDelay = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 221), data, 0);
        layoutType = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 64), data, 1);
        actionType = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 103), data, 0);
        priority = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 251), data, 0);
        refreshInterval = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 102), data, 5);
        JSONObject subObj = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 104), data);
        // subConfig is left null rather than built from an empty object.
        if (subObj != null) {
            subConfig = new StatusResult(subObj);
        }
        JSONArray subArray = JsonParserUtil.getJSONArray(StringDecoder.decryptString(new byte[]{}, 75), data);
        // Elements that are null or not objects are skipped; non-object elements are logged
        // through LogHelper, so subItems can hold fewer entries than the array.
        if (subArray != null && subArray.length() > 0) {
            subItems = new ArrayList<>(subArray.length());
            for (int n = 0; n < subArray.length(); n++) {
                try {
                    JSONObject subItemObj = subArray.getJSONObject(n);
                    if (subItemObj != null) {
                        subItems.add(new KeyValueItem(subItemObj));
                    }
                } catch (JSONException e2) {
                    LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 152), "", e2);
                }
            }
        }
        adWidth = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 156), data, 0);
        adHeight = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 12), data, 0);
        JSONObject endObj = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 240), data);
        if (endObj != null) {
            endConfig = new AdImageSpec(endObj);
        }
        JSONArray imageArray = JsonParserUtil.getJSONArray(StringDecryptor.decryptString(new byte[]{}, 148), data);
        // Entries that are not objects, or that lack the nested image object, add nothing; the
        // type comes from the two-argument getInt, which takes no explicit default.
        if (imageArray != null && imageArray.length() > 0) {
            resourceMap = new HashMap<>();
            for (int p = 0; p < imageArray.length(); p++) {
                JSONObject imageObj = imageArray.optJSONObject(p);
                if (imageObj != null) {
                    int imgType = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 170), imageObj);
                    JSONObject imgObj = JsonParserUtil.getObject(StringDecoder.decryptString(new byte[]{}, 173), imageObj);
                    if (imgObj != null) {
                        AdImageSpec spec = new AdImageSpec(imgObj);
                        resourceMap.put(imgType, spec);
                    }
                }
            }
        }
        flagQ = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 238), data, 0);
        String extraValue = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 13), data);
        // TextUtils.isEmpty covers both null and "", so extraMap stays null unless there is text
        // to parse.
        if (!TextUtils.isEmpty(extraValue)) {
            extraMap = JsonUtils.parseMap(extraValue, 10);
        }
        String extValue = JsonParserUtil.getString(StringDecoder.decryptString(new byte[]{}, 74), data);
        if (!TextUtils.isEmpty(extValue)) {
            extMap = JsonUtils.parseMap(extValue, 10);
        }
        // Covers both an absent string and a null result from parseMap, so getExtMap callers can
        // skip the null check.
        if (extMap == null) {
            extMap = new HashMap<>();
        }
        // This writes to the shared singleton on every construction, so the most recently built
        // config decides the manager's expire time, with -1 sent when the key is absent.
        AdConfigManager.getInstance().setExpireTime(JsonParserUtil.getLong(StringDecryptor.decryptString(new byte[]{}, 69), data, -1L));
        mode = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 56), data, 0);
        firstFlag = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 44), data, 1);
        priorityMode = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 38), data, 1);
        // Defaults to -1, unlike most fields here, which default to 0.
        position = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 63), data, -1);
        // This second read overwrites the value stored from the earlier key, so isPriorityMode
        // depends only on this key, with default 1.
        priorityMode = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[]{}, 17), data, 1);
        channelMap = new HashMap<>();
        JSONArray channelArray = JsonParserUtil.getJSONArray(StringDecoder.decryptString(new byte[]{}, 178), data);
        if (channelArray != null) {
            int channelCount = channelArray.length();
            // When two entries share a layout type, the later one replaces the earlier; entries
            // that throw JSONException are skipped without logging.
            for (int index = 0; index < channelCount; index++) {
                try {
                    JSONObject channelObj = channelArray.getJSONObject(index);
                    if (channelObj != null) {
                        AdStyleConfig styleConfig = new AdStyleConfig(channelObj);
                        channelMap.put(styleConfig.getLayoutType(), styleConfig);
                    }
                } catch (JSONException e5) {
                }
            }
        }
    }

    /**
     * Sends one stored value to AdConfigManager, chosen by i: 9 passes exposureOffset to
     * handleExposure, 5 passes closeDelay to setCloseDelay, and any other value does nothing.
     */
    public void handleAction(int i) {
        if (i == 9) {
            AdConfigManager.getInstance().handleExposure(exposureOffset);
        } else if (i == 5) {
            AdConfigManager.getInstance().setCloseDelay(closeDelay);
        }
    }
}
