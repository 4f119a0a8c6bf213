/*
 * Holds one ad parsed from a JSON object and answers questions about how it is shown and clicked.
 * The JSONObject constructor first reads scalar fields. It then builds each nested helper only
 * when its sub-object is present, collects the list entries, applies a TTL default and picks a
 * scene name from sourceType. The is* predicates classify the ad purely by interactionType or
 * materialType codes. Runtime state (preload and report flags, timings, show count, token, request
 * ID) is set afterwards by callers through setters. Template-derived values go through
 * templateInfo and fall back to 0 or null when no template was parsed.
 */
package com.vivo.ad.model;

import android.text.TextUtils;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.mobilead.util.AdDisplayUtils;
import com.vivo.mobilead.util.LogHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Serializable so instances can be written with Java serialization, which only succeeds
 * if every non-transient field's runtime type is serializable too.
 */
public class AdModel implements Serializable {

    private String appId;
    private int adStyle;
    private String clickUrl;
    private int sourceType;
    private int interactionType;
    private int materialType;
    private int jumpType;
    private String landingUrl;
    private String appName;
    private String brief;
    private AppInfo2 extraInfo;
    private int bannerTime;
    private EndCardInfo endCard;
    private AdInfo reportInfo;
    private List<RankedItem> subAds;
    private IndexedAdInfo rewardInfo;

    /**
     * Stays 0 until setElapsedTime is called; neither constructor touches it.
     */
    private long elapsedTime = 0L;

    /**
     * Initialized at declaration and never reassigned in this class, so neither constructor leaves
     * it null.
     */
    private AdConfig adConfig = new AdConfig();

    /**
     * Default of 3 applies to the no-arg constructor; the JSON constructor also uses 3 when the
     * key is missing.
     */
    private int countdown = 3;

    private int splashTime;

    private AdConfig2 templateInfo;

    private VideoInfo videoInfo;

    /**
     * After the JSON constructor this is always positive because non-positive values are replaced;
     * the no-arg constructor leaves it 0.
     */
    private long ttlSeconds;

    /**
     * Stays null when the source array is missing or empty, so callers must null-check.
     */
    private int[] closeSeconds;

    /**
     * Both flags start false and change only through setPreloaded and setReported.
     */
    private boolean preloaded = false;
    private boolean reported = false;

    private long lastRequestTime;

    private int playStyle;

    private int durationStyle;

    private String logoUrl;

    private String sceneName;

    private int sceneType;

    private String videoUrl;

    private String adId;

    private AdTagInfo bannerInfo;

    private AdStrategy interactInfo;

    private String signature;
    private String description;

    private LinkInfo guideInfo;

    private ArticleInfo articleInfo;
    private GifInfo gifInfo;

    private AdButtonInfo adButtonInfo;

    /**
     * Null when the JSON key is absent, but an empty list when the array exists and holds no
     * object entries.
     */
    private ArrayList<TreeNode> materialList;

    private AdMaterial tagInfo;

    private int displayType;

    private int bannerType;

    private String requestId;

    private String summary;

    /**
     * Only the value 1 makes isSkippable return true.
     */
    private int clickType;
    public AdButtonInfo getAdButtonInfo() {
        return adButtonInfo;
    }

    public AdTagInfo getBannerInfo() {
        return bannerInfo;
    }

    /**
     * Narrows the template's millisecond duration to int and returns 0 when no template object was
     * parsed.
     */
    public int getTemplateDuration() {
        if (getTemplateInfo() != null) {
            return (int) getTemplateInfo().getDurationMillis();
        }
        return 0;
    }

    public String getAppName() {
        return appName;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public long getPreloadTime() {
        return preloadTime;
    }

    public int getMaterialType() {
        return materialType;
    }

    public AdInfo getReportInfo() {
        return reportInfo;
    }

    public EndCardInfo getEndCard() {
        return endCard;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Returns 0 rather than failing when no template was parsed.
     */
    public int getTemplateMode() {
        if (getTemplateInfo() != null) {
            return getTemplateInfo().getMode();
        }
        return 0;
    }

    public String getAppId() {
        return appId;
    }

    public int getPlayStyle() {
        return playStyle;
    }

    public String getBrief() {
        return brief;
    }

    public int getSceneType() {
        return sceneType;
    }

    /**
     * The null branch never applies in practice because adConfig is assigned at declaration.
     */
    public String getSceneKey() {
        return adConfig != null ? adConfig.getSceneKey() : "";
    }

    public GifInfo getGifInfo() {
        return gifInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    /**
     * Returns the internal array itself, so writes by the caller change this model's data.
     */
    public int[] getCloseSeconds() {
        return closeSeconds;
    }

    public int getCountdown() {
        return countdown;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public AdMaterial getTagInfo() {
        return tagInfo;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public String getAdId() {
        return adId;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public AppInfo2 getExtraInfo() {
        return extraInfo;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public int getBannerTime() {
        return bannerTime;
    }

    public AdStrategy getInteractInfo() {
        return interactInfo;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    /**
     * Download codes are 2, 5, 6 and 12; since isAppDownload accepts only 5 and 6, every ad it
     * accepts is also a download type here.
     */
    public boolean isDownloadType() {
        return interactionType == 2
                || interactionType == 5
                || interactionType == 6
                || interactionType == 12;
    }

    public void setPreloadTime(long preloadTime) {
        this.preloadTime = preloadTime;
    }

    public boolean isWebType() {
        return interactionType == 9;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * Requires both a parsed end card and its enable flag equal to 1; an end card with enable 0
     * still yields false.
     */
    public boolean isEndCardEnabled() {
        return endCard != null && endCard.getEnable() == 1;
    }

    public String getSignature() {
        return signature;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    /**
     * Returns the ArticleInfo built from the sub-object read at the article step of the
     * constructor.
     */
    public ArticleInfo getSplashInfo() {
        return articleInfo;
    }

    public boolean isAppDownload() {
        return interactionType == 5
                || interactionType == 6;
    }

    public LinkInfo getGuideInfo() {
        return guideInfo;
    }

    public boolean isSkippable() {
        return clickType == 1;
    }

    /**
     * Returns the live list; after the JSON constructor it is never null, though it may be empty.
     */
    public List<RankedItem> getSubAds() {
        return subAds;
    }

    public boolean isReported() {
        return reported;
    }

    public long getLastRequestTime() {
        return lastRequestTime;
    }

    /**
     * Depends on materialType, which setMaterialType can change after parsing, so the answer can
     * differ from the raw JSON.
     */
    public boolean isCardLayout() {
        return materialType == 20;
    }

    public String getSceneName() {
        return sceneName;
    }


    public boolean isTextType() {
        return interactionType == 8;
    }

    public int getInteractionType() {
        return interactionType;
    }

    /**
     * Code 11 is also accepted by isLandingType, so a video ad answers true to both.
     */
    public boolean isVideoType() {
        return interactionType == 11;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Landing codes are 1, 10 and 11; code 9 is handled separately by isWebType.
     */
    public boolean isLandingType() {
        return interactionType == 1
                || interactionType == 10 || interactionType == 11;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getToken() {
        return token;
    }

    /**
     * Declared after its getter; it is never read from JSON and is filled only through setToken.
     */
    private String token;

    public int getBannerType() {
        return bannerType;
    }

    public int getDurationStyle() {
        return durationStyle;
    }

    public int getDisplayType() {
        return displayType;
    }

    public int getShowCount() {
        return showCount;
    }

    public String getSummary() {
        return summary;
    }


    public AdModel(JSONObject adObj) {
        // Scalar fields come first; reads without an explicit third argument take whatever
        // JsonParserUtil returns for a missing key.
        appId = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 214), adObj);
        adStyle = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 53), adObj);
        clickUrl = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 167), adObj);
        // sourceType must be read before the nested objects because AdInfo, AdConfig2 and the
        // scene-name choice below all depend on it.
        sourceType = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 6), adObj);
        interactionType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 15), adObj);

        materialType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 244), adObj);
        jumpType = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 84), adObj);
        landingUrl = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 203), adObj);
        appName = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 143), adObj);
        brief = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 245), adObj);
        bannerTime = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 214), adObj);
        splashTime = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 151), adObj);
        logoUrl = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 190), adObj);
        sceneType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 36), adObj, 0);

        summary = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 80), adObj);

        playStyle = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 209), adObj, 0);
        durationStyle = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 198), adObj, 0);
        videoUrl = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 138), adObj);
        adId = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 231), adObj);
        // An empty or missing ID is replaced with a fixed decoded value, so adId is never empty
        // after this constructor.
        if (TextUtils.isEmpty(adId)) {
            adId = StringDecryptor.decryptString(new byte[]{}, 52);
        }

        signature = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 190), adObj);
        description = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 110), adObj);
        // Missing countdown falls back to 3, matching the field default; the value is then written
        // to the error log.
        countdown = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 239), adObj, 3);
        ttlSeconds = JsonParserUtil.getLong(StringDecryptor.decryptString(new byte[]{}, 83), adObj);
        LogHelper.logError(StringDecoder.decode(new byte[]{}, 63), StringDecoder.decode(new byte[]{}, 221) + countdown);
        // bannerType defaults to 1 when its key is absent.
        bannerType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 81), adObj, 1);

        clickType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 81), adObj);

        // Each helper object is built only when its sub-object exists, so the matching getter
        // returns null otherwise.
        JSONObject adButtonObj = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 154), adObj);
        if (adButtonObj != null) {
            adButtonInfo = new AdButtonInfo(adButtonObj);
        }

        JSONObject endObj = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 230), adObj);
        if (endObj != null) {
            endCard = new EndCardInfo(endObj);
        }

        JSONObject videoObj = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 193), adObj);
        if (videoObj != null) {
            videoInfo = new VideoInfo(videoObj);
        }

        JSONObject articleObject = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 0), adObj);
        if (articleObject != null) {
            articleInfo = new ArticleInfo(articleObject);
        }

        JSONObject adInfoObject = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 177), adObj);

        if (adInfoObject != null) {
            // The report info is built with the already parsed sourceType.
            reportInfo = new AdInfo(adInfoObject, sourceType);
        }

        JSONObject gifObj = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 102), adObj);
        if (gifObj != null) {
            gifInfo = new GifInfo(gifObj);
        }

        // Always allocated, so getSubAds never sees null; an entry that fails to parse is printed
        // and skipped, so an array of 3 whose second element is not an object yields a list of 2.
        subAds = new ArrayList<>();
        JSONArray subAdsArray = JsonParserUtil.getJSONArray(StringDecryptor.decryptString(new byte[]{}, 133), adObj);
        if (subAdsArray != null) {
            for (int i = 0; i < subAdsArray.length(); i++) {
                try {
                    JSONObject ranked = subAdsArray.getJSONObject(i);
                    RankedItem rankadItem = new RankedItem(ranked);
                    subAds.add(rankadItem);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        JSONArray materialArray = JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[]{}, 194), adObj);
        if (materialArray != null) {
            materialList = new ArrayList<>();
            for (int i = 0; i < materialArray.length(); i++) {
                // optJSONObject returns null for non-object entries, which are skipped without
                // logging.
                JSONObject material = materialArray.optJSONObject(i);
                if (material != null) {
                    TreeNode node = new TreeNode(material);
                    materialList.add(node);
                }
            }
        }
        // Extra info must be parsed before the template, because AdConfig2 receives whether
        // extraInfo exists; moving this block below would always pass false.
        JSONObject extraObj = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 240), adObj);
        if (extraObj != null) {
            extraInfo = new AppInfo2(extraObj);
        }
        JSONObject templateObj = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 179), adObj);
        if (templateObj != null) {
            templateInfo = new AdConfig2(templateObj, sourceType, extraInfo != null);
            // The template's action handling runs at once with the same sourceType, before any
            // caller can read templateInfo.
            templateInfo.handleAction(sourceType);
        }

        System.currentTimeMillis();
        // Fall back to three hours when no positive TTL is given
        if (ttlSeconds <= 0) {
            // 3 * 60 * 60 = 10800 seconds, so a parsed value of 0 or -5 both become 10800.
            ttlSeconds = 3 * 60 * 60;
        }
        JSONArray jsonArray = JsonParserUtil.getJSONArray(StringDecryptor.decryptString(new byte[]{}, 134), adObj);
        if (jsonArray != null && jsonArray.length() > 0) {
            // optInt yields 0 for entries that cannot be read as numbers, so [5, "x"] becomes {5,
            // 0}.
            closeSeconds = new int[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                closeSeconds[i] = jsonArray.optInt(i);
            }
        }

        JSONObject rewardInfoObj = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 4), adObj);
        if (rewardInfoObj != null) {
            rewardInfo = new IndexedAdInfo(rewardInfoObj);
        }
        JSONObject strategyObj = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 242), adObj);
        if (strategyObj != null) {
            interactInfo = new AdStrategy(strategyObj);
        }
        JSONObject tagObj = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 158), adObj);
        if (tagObj != null) {
            bannerInfo = new AdTagInfo(tagObj);
        }
        JSONObject tagInfoObj = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 70), adObj);
        if (tagInfoObj != null) {
            tagInfo = new AdMaterial(tagInfoObj);
        }

        JSONObject linkObj = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 104), adObj);

        if (linkObj != null) {

            guideInfo = new LinkInfo(linkObj);
        }

        // Only source types 2, 3, 4, 5 and 9 get a scene name; any other value leaves sceneName
        // null.
        if (sourceType == 3) {
            sceneName = StringDecoder.decode(new byte[]{}, 21);
        } else if (sourceType == 4) {
            sceneName = StringDecryptor.decryptString(new byte[]{}, 160);
        } else if (sourceType == 5) {
            sceneName = StringDecoder.decode(new byte[]{}, 61);
        } else if (sourceType == 9) {
            sceneName = StringDecoder.decode(new byte[]{}, 35);
        } else if (sourceType == 2) {
            sceneName = StringDecoder.decode(new byte[]{}, 172);
        }
    }

    public IndexedAdInfo getRewardInfo() {
        return rewardInfo;
    }

    public int getSplashTime() {
        return splashTime;
    }

    /**
     * Returns the field itself, which setMaterialList may have replaced after parsing.
     */
    public ArrayList<TreeNode> getMaterialList() {
        return materialList;
    }

    /**
     * Ignores this instance and reads the global AdConfigManager singleton, so every model gives
     * the same answer at a given moment.
     */
    public boolean isEnabled() {
        return AdConfigManager.getInstance().isEnabled();
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    public void setLastRequestTime(long lastRequestTime) {
        this.lastRequestTime = lastRequestTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public AdConfig2 getTemplateInfo() {
        return templateInfo;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Both timings are filled only through their setters and stay 0 otherwise.
     */
    private long loadTime;
    private long preloadTime;

    public void setMaterialList(ArrayList<TreeNode> materialList) {
        this.materialList = materialList;
    }

    /**
     * Starts at 0 and changes only through setShowCount.
     */
    private int showCount = 0;

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }


    /**
     * Concatenates labelled values of a subset of the fields; closeSeconds is appended as an array
     * reference, not its elements.
     */
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, 124) + appId + '\'' +
                StringDecryptor.decryptString(new byte[]{}, 192) + adStyle +
                StringDecoder.decode(new byte[]{}, 53) + clickUrl + '\'' +
                StringDecryptor.decryptString(new byte[]{}, 95) + sourceType +
                StringDecryptor.decryptString(new byte[]{}, 29) + interactionType +
                StringDecoder.decode(new byte[]{}, 106) + materialType +
                StringDecryptor.decryptString(new byte[]{}, 172) + jumpType +
                StringDecoder.decode(new byte[]{}, 217) + landingUrl + '\'' +
                StringDecoder.decode(new byte[]{}, 10) + appName + '\'' +
                StringDecryptor.decryptString(new byte[]{}, 150) + brief + '\'' +
                StringDecoder.decode(new byte[]{}, 248) + extraInfo +
                StringDecoder.decode(new byte[]{}, 183) + bannerTime +
                StringDecryptor.decryptString(new byte[]{}, 123) + endCard +
                StringDecryptor.decryptString(new byte[]{}, 22) + reportInfo +
                StringDecryptor.decryptString(new byte[]{}, 20) + elapsedTime +
                StringDecoder.decode(new byte[]{}, 149) + adConfig +
                StringDecoder.decode(new byte[]{}, 196) + countdown +
                StringDecoder.decode(new byte[]{}, 7) + splashTime +
                StringDecryptor.decryptString(new byte[]{}, 224) + ttlSeconds +
                StringDecoder.decode(new byte[]{}, 113) + closeSeconds +
                StringDecryptor.decryptString(new byte[]{}, 124) + playStyle +
                StringDecryptor.decryptString(new byte[]{}, 60) + durationStyle +
                StringDecryptor.decryptString(new byte[]{}, 184) + tagInfo +
                '}';
    }

    /**
     * Recomputes on each call by handing the template's resource map, or null without a template,
     * to AdDisplayUtils.getAdByType; it logs the result only when one is found and may return
     * null.
     */
    public AdImageSpec createNativeInfo() {
        HashMap<Integer, AdImageSpec> ids = templateInfo != null ? templateInfo.getResourceMap() : null;
        AdImageSpec adImageSpec = AdDisplayUtils.getAdByType(this, ids);
        if (adImageSpec != null) {
            LogHelper.logInfo(StringDecryptor.decryptString(new byte[]{}, 156), adImageSpec.toString());
        }
        return adImageSpec;
    }

    /**
     * Unlike createNativeInfo, this does no selection and returns the template's end
     * configuration, or null when no template was parsed.
     */
    public AdImageSpec getNativeInfo() {
        if (templateInfo != null) {
            return templateInfo.getEndConfig();
        }
        return null;
    }

    /**
     * Leaves every field at its declared default: countdown 3, a fresh AdConfig, ttlSeconds 0, and
     * null lists and helper objects.
     */
    public AdModel() {}
}
