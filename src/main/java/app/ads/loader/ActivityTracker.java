/*
 * Declares one flat contract whose method names cover ads, event reporting, accounts, payment,
 * device queries and key/value storage, with values passed mostly as primitives, Strings and
 * HashMaps. No method has a default body, so any implementing class must supply every one, and
 * each method added here breaks existing implementations until they are updated. The only callback
 * types are the SdkCallbacks ones, either stored through setLoadCallback and setEventCallback or
 * passed per call to requestAd, showRewardAd, showVideoAd and pay. The interface keeps no state,
 * so any required order between init(Context), initialize() and the other calls is left to
 * implementations.
 */
package app.ads.loader;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import java.io.BufferedInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.bridge.model.RequestInfo;

public interface ActivityTracker {
    void d(String tag, String message);

    String getAppKey();

    String getAppName();

    String getChannel();

    String getOaid();

    String getSignature();

    /**
     * These six lifecycle methods match the androidx DefaultLifecycleObserver callback signatures,
     * but this interface does not extend any observer type, so a Lifecycle never calls them unless
     * an implementation forwards the calls itself.
     */
    void onCreate(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);

    void onPause(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void requestPermissions(String permission);

    void handleMessage(String message);

    void putValue(String key, String value);

    void setMode(int mode);

    void onEvent(String name, String data);

    void setLevel(int level);

    void showView(String name, int x, int y, int width, int height);

    void initialize();

    String getDeviceId();

    void logEvent(String name, String value);

    void openUrl(String url);

    void setFloatValue(String key, int index, float value);

    void saveString(String key, String value);

    String getVersionName();

    String getPackageName();

    void copyToClipboard(String text);

    void showInterstitial();

    void setUserId(String userId);

    void setDebugMode(boolean enabled);

    void showBanner();

    void showToast(String text);

    void hideBanner();

    long getInstallTime();

    void trackEvent(String name, String params);

    void reportEvent(String category, String action, String label);

    String getModel();

    boolean isNetworkAvailable();

    String getSystemVersion();

    boolean isLoggedIn();

    void login(String type);

    /**
     * Twelve positional arguments with runs of adjacent Strings and ints, so swapping serverId and
     * serverName, or level and vipLevel, still compiles; createTime is a String here, while
     * getInstallTime returns a long.
     */
    void reportRole(String roleId, int level, String roleName, int vipLevel, String serverId, int power,
            String serverName, String guild, int gold, String createTime, String extra, int type);

    void setRate(String key, String type, float rate);

    /**
     * Takes HashMap rather than Map, like every other map parameter apart from invoke's list, so a
     * caller holding another Map implementation has to copy it into a HashMap first.
     */
    void trackEventMap(HashMap<String, String> params);

    void logout();

    void setNickname(String name);

    void showAdAt(int position, int type);

    void playSound(String name);

    String getAndroidId();

    void exitGame();

    void submitOrder(String orderId, String productId, String price, String extra);

    void showRewardVideo(String placement);

    void setProperty(String key, String value);

    void reportPurchase(String orderId, String productId, String amount, String currency);

    void showSplash();

    String getImei();

    void hideSplash();

    boolean isAdReady();

    void startLevel(String level);

    void onBackPressed();

    boolean hasPermission(String permission);

    void completeLevel(String level, int score, String extra);

    /**
     * A callback stored here, like the one given to setEventCallback, is separate from the
     * per-call ResultCallback arguments; the contract does not say whether a later call replaces
     * or adds to an earlier one.
     */
    void setLoadCallback(SdkCallbacks.LoadCallback callback);

    void failLevel(String level, String reason);

    String getMacAddress();

    String getCountry();

    void showNativeAd(int x, int y, String id, String style, int width, String title, String description, String icon);

    void setMusicEnabled(boolean enabled);

    boolean isMusicEnabled();

    void share(String text);

    String getLanguage();

    void setLanguage(String language);

    void hideNativeAd();

    void setVolume(int volume);

    String getOperator();

    void feedback(String content);

    void setConsent(boolean granted, String type);

    void showPrivacyPolicy();

    boolean isPrivacyAccepted();

    void requestAd(int type, SdkCallbacks.ResultCallback callback);

    void bindAccount(String platform, String openId, String token, String extra);

    String getString(String key);

    void removeValue(String key);

    void setTag(String tag);

    void onPageStart(String page);

    /**
     * Same argument order as showNativeAd, with the width slot named size and one trailing extra
     * String, so a call built for one needs only that last argument added or removed for the
     * other.
     */
    void showFloatAd(int x, int y, String id, String style, int size, String title, String description, String icon, String extra);

    void hideFloatAd();

    boolean isInstalled(String packageName);

    void setOrientation(int orientation);

    void reportPay(String productId, int count, double price);

    void onPageEnd(String page);

    void showBannerAt(int x, int y, int width, String id);

    void setEventCallback(SdkCallbacks.EventCallback callback);

    void setCounter(String key, int value, int min, int max);

    String getUserId();

    String getNickname();

    void hideInterstitial();

    void onItemUsed(int type, String item, int count);

    void rateApp();

    String getToken();

    void reportMap(int type, HashMap<String, String> params);

    void onMissionBegin(String mission);

    void showMoreGames();

    /**
     * Shares its first nine arguments with loadTemplateAd, then diverges: this one takes a HashMap
     * of extras before style, action and extra, while loadTemplateAd has no map and puts label
     * between action and extra.
     */
    void showTemplateAd(int type, String id, String title, String description, String icon, int x, int y, int width, int height,
            HashMap<String, String> extras, String style, String action, String extra);

    void onMissionCompleted(String mission);

    void restartApp();

    String getIpAddress();

    void setScore(int score);

    void onMissionFailed(String mission, String reason);

    String getConfig(String key);

    void showCustomerService();

    void requestReview();

    void sendNotification(int id, String text);

    void cancelNotifications();

    String getScreenInfo();

    void setAccount(String account);

    void setGold(int gold);

    void setFlag(String key, String value, boolean persistent);

    String getUserAgent();

    void onLoginSuccess();

    void updateProgress(int current, int total, String text);

    boolean isAdAvailable(int type);

    boolean isFirstLaunch();

    void showImage(String url, int x, int y, int size);

    void setUserProperty(String key, String value);

    int getInt(String key);

    /**
     * isEmulator and getSerial are the only methods here declaring checked exceptions, the
     * reflection ones IllegalAccessException and InvocationTargetException, so every caller must
     * catch or rethrow them.
     */
    boolean isEmulator() throws IllegalAccessException, InvocationTargetException;

    void buyItem(String item, int count, double price);

    void hideImage();

    String getBrand();

    int getNetworkType();

    void setSetting(String key, String value);

    void setGameState(int state);

    void setServer(String server);

    String getServer();

    void pauseGame();

    void unlockAchievement(String id);

    String getChannelId();

    void resumeGame();

    int getScreenWidth();

    void setScreenSize(int width, int height);

    void showLeaderboard();

    String getSerial() throws IllegalAccessException, InvocationTargetException;

    void submitScore(String score);

    void showAchievements();

    void init(Context context);

    String getMetaData(String key);

    void setChannel(String channel);

    int getScreenHeight();

    void showExitDialog();

    void setInviteCode(String code);

    void setAdScale(int type, float scale);

    String getInviteCode();

    /**
     * The stream is supplied by the caller, and the contract does not state whether the
     * implementation closes it or reads it to the end.
     */
    String readStream(BufferedInputStream stream);

    void clearCache();

    void setAvatar(String url);

    String md5(String text);

    int getBatteryLevel();

    void downloadFile(String url);

    int getVersionCode();

    int getSdkInt();

    void showFeedAd();

    void hideFeedAd();

    void setAdEnabled(boolean enabled, String type);

    void onShareResult(String platform, String result);

    void setUserProperties(HashMap<String, String> properties);

    void showRealNameDialog();

    String getTimeZone();

    void showIconAd();

    void onAdClick(String id);

    void showCustomAd(int type, String id, int x, int y, int width, HashMap<String, String> extras, String style, String extra);

    void setAdPosition(String id, int gravity, float offset);

    void onAdShow(String id);

    void hideIconAd();

    void onAdClose(String id);

    boolean isVip();

    /**
     * isAdReady takes no key, isAdAvailable an int type and isAdLoaded a String id, so the caller
     * picks the check by which key it holds.
     */
    boolean isAdLoaded(String id);

    String getCarrier();

    void loadAd(String id);

    void loadTemplateAd(int type, String id, String title, String description, String icon, int x, int y, int width, int height, String style,
            String action, String label, String extra);

    void preloadAd(String id);

    void showGameCenter();

    String encrypt(String text);

    String getAdId(int type);

    void setAdSize(int width, int height);

    void hideAllAds();

    void setServerTime(long time);

    void setAdUnit(String id);

    /**
     * Money-like values are typed per method: double here and in reportPay, reportAdRevenue and
     * buyItem, int in reportOrder, and String in pay, submitOrder and reportPurchase, so callers
     * convert to match each signature.
     */
    void reportRevenue(String id, int type, double value, int precision);

    String decrypt(String text);

    void showLoading();

    void showRewardAd(int type, SdkCallbacks.ResultCallback callback);

    String getCpuInfo();

    void shareText(String title, String content);

    void showAdByType(int type);

    void sendRequest(String target, HashMap<String, String> params, int timeout);

    void setExtra(String key, String value);

    /**
     * Arguments arrive as a List of raw Maps and the result as Object, so the compiler checks
     * neither; callers must cast the result to whatever type the named method yields.
     */
    Object invoke(String method, List<Map> args);

    void openAppStore(String packageName);

    boolean isEnabled(String key);

    boolean isTablet();

    void reportError(String type, String message, String stack, String extra);

    void setLoadingText(String text);

    String getSessionId();

    void showDialog(String title, String message, String button);

    void setTitle(String title);

    void hideLoading();

    void onLevelUp(String level);

    void pay(String productId, String price, SdkCallbacks.ResultCallback callback);

    void restorePurchases();

    void setAdRatio(double ratio, int type);

    void queryOrders();

    void reportAdRevenue(double revenue, String currency, int type, double ecpm, int count);

    void setGameVersion(String version);

    void setScale(String key, float scale);

    /**
     * The only method taking the bridge model type RequestInfo, reporting its outcome as a boolean
     * instead of through a callback.
     */
    boolean submit(RequestInfo info);

    void showVideoAd(int type, SdkCallbacks.ResultCallback callback);

    void hideVideoAd();

    /**
     * Takes the fallback explicitly, while getString and getInt have no such parameter, so what
     * those two return for an absent key is left to the implementation.
     */
    String getStringOrDefault(String key, String defaultValue);

    void showBox(String id, int x, int y, int width, int height, int gravity);

    void setUserName(String name);

    void setBannerPosition(int x, int y);

    void showNativeBanner(int x, int y, int width, String id);

    boolean isRooted();

    int getResourceId(String name);

    void hideNativeBanner();

    int getStatusBarHeight();

    boolean hasKey(String key);

    void setGuild(String guild);

    void onRoleCreate(String roleId);

    void showUserCenter();

    String getOpenId();

    void switchAccount();

    String formatTime(int minutes, int seconds);

    void showForum();

    int getNavigationBarHeight();

    boolean isNotchScreen();

    void trackEventWithParams(String name, HashMap<String, String> params);

    void setRange(double min, double max, int steps);

    int getAge();

    void onRoleLogin(String roleId);

    void reportOrder(HashMap<String, String> params, String orderId, int amount, String productId, int status);

    void onRoleLevelUp(String roleId);

    void saveFile(String name, String content);

    void setSoundEnabled(boolean enabled);

    void showSettings();

    int getAdCount();

    void onAdEvent(int type, String id);

    HashMap<String, String> getDeviceInfo();

    void setRemark(String text);

    void setTimeRange(int start, int end);

    /**
     * Carries both an enabled flag and a long interval, while startTimer and stopTimer take no
     * arguments, so any interval they use has to come from an earlier setTimer call or from the
     * implementation.
     */
    void setTimer(boolean enabled, long interval);

    String sign(String data, String key);

    boolean isFeatureEnabled(String feature);

    void startTimer();

    void stopTimer();

    void setPushToken(String token);

    void registerPush();

    void setItemValue(String item, int index, float value);

    /**
     * Nine positional arguments with content, confirm and cancel as three adjacent Strings, so
     * their order is the only guard against mixing up the body text and the button labels.
     */
    void showPopup(String id, String title, int type, String content, String confirm, String cancel, int width, int height, String extra);

    String getPushToken();

    void setNotice(String text);

    void setSlot(int index, String id);

    void setVibrationEnabled(boolean enabled);

    void showPrivacySettings();

    void reportPage(String page);

    void setGlobalParams(HashMap<String, String> params);

    void setScene(String scene);

    boolean isAdult();

    void verifyRealName();

    void onChapterStart(String chapter);

    void onChapterEnd(String chapter);

    String getSlotId(int index);

    void setGender(String gender);

    void checkUpdate();

    void setBirthday(String date);

    void hideAdByType(int type);

    void showInfoAd(int type, String id, int x, int y, int width, String title, String description, String icon);

    boolean canShowAd(String id, int type);

    void setAdInterval(int min, int max);

    String urlEncode(String text);

    void setHeader(String key, String value);

    String getAppVersion();

    void showDebugPanel();

    void showProgressBar(int type, String id, String text, float progress, int color);

    void setProgress(String id, String text, float progress);

    void hideProgressBar();

    void onGameStart();

    void onGameOver();

    void onGameWin();

    int getLaunchCount();

    /**
     * Five Strings in a row before the int type, so only argument position keeps userId, userName,
     * server, platform and extra apart.
     */
    void reportLogin(String userId, String userName, String server, String platform, String extra, int type);

    void onGameLose();
}
