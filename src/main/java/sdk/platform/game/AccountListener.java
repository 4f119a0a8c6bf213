/*
 * Holds one eagerly created instance that serves every engine call. It keeps the current activity,
 * a main-thread Handler, a lazily loaded RemoteConfig, and the last answers of some server
 * features. Config queries read that RemoteConfig, which requestXyxConfig can replace. Game-server
 * features send a GET request to gameSystemUrl plus the feature name, then post the parsed answer
 * on the EventBus as an Envelope. Orders run on the main thread through the pay plug-in that
 * PayLauncher holds at that moment. initContext and setGameSystemUrl come first: methods that
 * dereference the activity need the first, and server requests need the second for a real address.
 */
package sdk.platform.game;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.go.it.AnalyticsManager;
import com.jh.tydzz.vivo.R;
import com.torletor.agent.AgentManager;
import com.um.suu.BasePay;
import com.vivo.mobilead.device.identifier.DeviceIdManager;
import com.vivo.sdkplugin.model.ConfigItem;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.vivo.unionsdk.pay2.SdkInitializer;
import com.welvatia.vivopay.VivoPayHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ad.sdk.core.AppContextHolder;
import ads.base.agent.AdManager;
import app.ads.loader.Envelope;
import app.analytics.HttpClientManager;
import app.asset.cipher.AssetFileUtils;
import app.cache.request.StringDecoder2;
import app.asset.cipher.ContextUtils;
import app.asset.cipher.DeviceInfo;
import app.asset.cipher.FileOpener;
import app.asset.cipher.HashUtils;
import app.asset.cipher.Logger;
import app.asset.cipher.MmkvStore;
import app.asset.cipher.NetIpCityManager;
import app.asset.cipher.ServerTimeSync;
import app.common.base.security.concurrent.BackgroundExecutor;
import app.config.remote.RemoteConfig;
import app.core.util.text.log.LogManager;
import app.deviceid.DeviceIdStore;
import app.dialog.DialogController;
import app.pay.order.Record;
import app.pay.order.RecordStore;
import app.sdk.core.platform.channel.version.AppVersion;
import app.sdk.pay.launch.core.PayLauncher;
import app.sdk.pay.order.AdStatusSource;
import app.sdk.pay.order.FeeInfo;
import app.sdk.pay.order.TimeSource;
import app.sdk.push.handler.toast.ToastUtil;
import app.sdk.push.notification.NotificationHelper;
import app.share.ActivityTracker;

/**
 * The facade of the engine's calls: GameActivity hands each call here, and each member hands it on
 * to the part of the app that does its work (ads, pay, login, exit, web pages, analytics, device and
 * config, share and server features).
 */
public class AccountListener implements LifecycleObserver {
    /**
     * Built when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final AccountListener INSTANCE = new AccountListener();
    /**
     * Request code passed with requestPermissions; this class reads no result for it.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Vibration length of shockPhone in milliseconds.
     */
    private static final long VIBRATE_MILLIS = 200L;
    /**
     * Tags the runnable that setKeyEnable posts, so removeCallbacksAndMessages cancels only a
     * pending key change and leaves other work on the Handler alone.
     */
    private static final Object KEY_ENABLE_TOKEN = new Object();
    private static final String TAG = "AccountListener";
    /**
     * Key under which MmkvStore holds the consume-order switch.
     */
    private static final String KEY_CONSUME_ORDER_SWITCH = "consume_order_switch";
    /**
     * Envelope code that carries the unshipped-order list.
     */
    private static final int UNSHIPPED_RESULT = 26;
    /**
     * Envelope code shared by game-account answers and the user-data features.
     */
    private static final int USER_DATA_RESULT = 23;
    /** The social agent type of the chat platform (AgentManager.openWxCustomer's agent). */
    private static final int WX_AGENT = 1;

    /**
     * Main-looper Handler: login, dialogs, toasts, orders and key changes are posted here, so they
     * run on the main thread whatever thread the engine calls from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by initContext and held until replaced; while it is null, context() falls back to the
     * Application, but methods that use it directly throw.
     */
    private Activity activity;
    private AdListener exitCallback;
    /**
     * setDeeplinkParams replaces the whole map without merging; getLaunchOption serializes
     * whatever map is current.
     */
    private HashMap<String, String> deeplinkParams = new HashMap<>();
    private boolean keyEnable = true;
    /**
     * Reported as getUpdateInfo's force field.
     */
    private boolean forceUpdate;
    /**
     * Stored and returned as given; nothing else in this class reads it.
     */
    private int hideAdFlag;
    /**
     * Stays null when no config exists, and requestXyxConfig may replace it later.
     */
    private RemoteConfig remoteConfig;
    /**
     * Tells "not loaded yet" apart from "loaded, and none found", so a missing config is looked up
     * only once.
     */
    private boolean remoteConfigLoaded;
    /**
     * Guards signIn so that its account listener is added to AdStatusSource only once per
     * instance.
     */
    private boolean watchingSignIn;
    /**
     * Base address of every game-server request; while it is empty, requests go to "/" followed by
     * the name.
     */
    private String gameSystemUrl = "";
    /**
     * Holds at most one waiting sign-in callback; a second signIn before the answer replaces the
     * first, which then never hears back.
     */
    private ResultCallback signInCallback;
    /** The billing SDK's last real-name status (0 real-named); -1 until it answers. */
    private int authState = -1;
    /**
     * Kept non-null by setNodeInfo; while it is empty, getAutoNodeInfo asks the engine for a
     * value.
     */
    private String nodeInfo = "";
    /** The result codes of the last answers of the question and survey features; -1 until one comes. */
    private int questionResState = -1;
    private int surveyResState = -1;
    /** The version check's download address. */
    private String updateUrl = "";
    /**
     * Set by hideUpdateWin and never cleared, so getUpdateInfo returns "" for the rest of the
     * instance's life.
     */
    private boolean updateHidden;

    public static AccountListener getInstance() {
        return INSTANCE;
    }

    /** The game's exit: the engine's player is destroyed. */
    public interface AdListener {
        void exit();
    }

    /** A result for the engine: success and its message. */
    public interface ResultCallback {
        void onResult(boolean isSuccess, String msg);
    }

    /**
     * Hand the game page in before any method that uses the activity; the reference is kept until
     * the next call replaces it.
     */
    public void initContext(Activity activity) {
        this.activity = activity;
    }

    private Context context() {
        // Falls back to the Application that AppContextHolder holds, so config and device lookups
        // work before initContext.
        return activity != null ? activity : AppContextHolder.getInstance().getApplication();
    }

    /** The remote config, loaded once; null when none is found. */
    private synchronized RemoteConfig remoteConfig() {
        // The lock is shared with requestXyxConfig's assignment. A download that arrives during a
        // local load waits and then wins, and a load that starts after a download finds the flag
        // already set and skips.
        if (!remoteConfigLoaded) {
            remoteConfig = RemoteConfig.load(context());
            remoteConfigLoaded = true;
        }
        return remoteConfig;
    }

    /** A config switch: on for the item's value 1 or true. */
    private boolean configSwitch(String key) {
        String value = configValue(key);
        // For example, "1", "true" or "TRUE" switch it on, while "", "0" or "yes" leave it off,
        // since parseBoolean ignores case and accepts only "true".
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    private int configInt(String key) {
        String value = configValue(key);
        // Only an optional minus sign and digits count, so "", "1.5" or " 3" give 0; a digit
        // string beyond the int range still matches and parseInt throws NumberFormatException.
        return value.matches("-?\\d+") ? Integer.parseInt(value) : 0;
    }

    /** Opens the web page whose address the app's config holds under the engine call's name. */
    private void openConfiguredPage(String name, String info) {
        // The address is whatever configValue returns, so a missing item passes "" to
        // openPageWithExtras; info travels with it as the page's extra.
        ActivityTracker.sharedInstance().openPageWithExtras(activity, configValue(name), info, null);
    }

    /** The value of the config item of that name, or "" when there is none. */
    private String configValue(String key) {
        RemoteConfig config = remoteConfig();
        // A null or empty key, or no config, gives "" without scanning.
        if (config != null && !TextUtils.isEmpty(key)) {
            // Linear scan in item order, so with duplicate names the first matching item wins.
            for (RemoteConfig.ConfigItem item : config.items) {
                if (key.equals(item.name)) {
                    return item.value;
                }
            }
        }
        return "";
    }

    private void requestIpCityIfMissing() {
        // A lookup is requested only when no IP is cached; callers read the cache right after, so
        // they get whatever it holds at that moment.
        if (TextUtils.isEmpty(NetIpCityManager.getInstance().getCachedIp())) {
            NetIpCityManager.getInstance().requestIpCity();
        }
    }

    public void setExitCallBack(AdListener listener) {
        this.exitCallback = listener;
        // The listener also reaches TimeSource as a method reference, so TimeSource's game-exit
        // path ends in this listener's exit.
        TimeSource.getInstance().setGameExitCallback(listener::exit);
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /** The extras and query parameters of the intent that opened the game page. */
    public void setDeeplinkParams(HashMap<String, String> params) {
        this.deeplinkParams = params;
    }

    public String getLaunchOption() {
        // Each extra or query parameter becomes one string field: a map {a=1} gives {"a":"1"}.
        return new JSONObject(deeplinkParams).toString();
    }

    public void requestPermissions(String authority) {
        // Asks for one permission with request code 1; it needs initContext's activity and runs on
        // the calling thread.
        activity.requestPermissions(new String[]{authority}, PERMISSION_REQUEST_CODE);
    }

    public boolean grantedPermission(String permission) {
        // Checked against the activity, so initContext is a precondition here too.
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the game page takes keys once it is in front. */
    public boolean isKey() {
        // Constant true, independent of the flag that setKeyEnable schedules.
        return true;
    }

    /** Lets the game page take keys, or not, after the given delay; a later call replaces a pending one. */
    public void setKeyEnable(boolean enable, long delayMillis) {
        // Removing earlier tokens first means only the latest call lands: setKeyEnable(false,
        // 1000) followed by setKeyEnable(true, 0) leaves keys enabled, and the false is never
        // applied.
        mainHandler.removeCallbacksAndMessages(KEY_ENABLE_TOKEN);
        // postAtTime counts on uptimeMillis, so time in deep sleep does not count toward the
        // delay; a delay of 0 still applies the change later on the main thread, not during this
        // call.
        mainHandler.postAtTime(() -> keyEnable = enable, KEY_ENABLE_TOKEN, SystemClock.uptimeMillis() + delayMillis);
    }

    public boolean getKeyEnable() {
        return keyEnable;
    }

    public void setHideAdFlag(int flag) {
        this.hideAdFlag = flag;
    }

    public int getHideAdFlag() {
        return hideAdFlag;
    }

    public boolean CDKeyIsSupport() {
        // Like the other configSwitch queries, it reads the config item named after the method
        // itself.
        return configSwitch("CDKeyIsSupport");
    }

    /** The mini-game page of the config, for the game id. */
    public void OpenWebGLGame(String gameid) {
        String page = configValue("OpenWebGLGame");
        // An empty configured page stays empty instead of becoming "?gameid=…"; otherwise the id
        // is appended as a query parameter: page "p" with game id 7 gives "p?gameid=7".
        ActivityTracker.sharedInstance().openPageWithExtras(activity, page.isEmpty() ? page
                : Uri.parse(page).buildUpon().appendQueryParameter("gameid", gameid).toString(), null, null);
    }

    public void TJChargeResult(String result) {
        // The whole result string goes to AnalyticsManager under the fixed event id
        // "TJChargeResult".
        AnalyticsManager.getInstance().event(context(), "TJChargeResult", result);
    }

    public void TJCustomEvent(String eventId) {
        AnalyticsManager.getInstance().event(context(), eventId);
    }

    public void TJCustomEvent(String eventId, HashMap<String, String> params) {
        AnalyticsManager.getInstance().event(context(), eventId, params);
    }

    public void TJCustomEvent(String eventId, String params) {
        AnalyticsManager.getInstance().event(context(), eventId, params);
    }

    public void TJEventValue(String eventId, HashMap<String, String> map, int value) {
        AnalyticsManager.getInstance().eventValue(context(), eventId, map, value);
    }

    public void TJPay(double sum, double virtualCurrencyAmount, int channel) {
        AnalyticsManager.getInstance().pay(sum, virtualCurrencyAmount, channel);
    }

    public void TJPayAndBuy(double sum, String orderId, int iapType, double price, int count) {
        AnalyticsManager.getInstance().pay(sum, orderId, iapType, price, count);
    }

    public void applicationExit() {
        TimeSource.getInstance().killProcess();
    }

    public int authState() {
        return authState;
    }

    public void bonus(String bonusType, int coinAmount, double everyCoin, int gift) {
        AnalyticsManager.getInstance().bonus(bonusType, coinAmount, everyCoin, gift);
    }

    public void bonus(double coinAmount, int gift) {
        AnalyticsManager.getInstance().bonus(coinAmount, gift);
    }

    public void buy(String item, int itemNumber, double priceInVirtualCurrency) {
        AnalyticsManager.getInstance().buy(item, itemNumber, priceInVirtualCurrency);
    }

    public void cashMoney(int num, String accountName, String account, float cash, int type) {
        // Server feature 5. Numbers travel as decimal strings, so cash 1.5f becomes "1.5", and a
        // null account name or account drops that parameter.
        feature(5, "cashMoney", "num", String.valueOf(num), "accountName", accountName, "account", account, "cash", String.valueOf(cash), "type", String.valueOf(type));
    }

    public void certification(String name, String card) {
        // Feature 24: the engine later receives the answer as its raw text.
        feature(24, "certification", "name", name, "card", card);
    }

    public boolean checkHasCutout() {
        try {
            return DeviceInfo.isImmersive(activity);
        } catch (ReflectiveOperationException e) {
            // A reflection failure answers "no cutout" instead of passing the exception on to the
            // engine.
            return false;
        }
    }

    private static HashMap<String, String> params(String... keysAndValues) {
        HashMap<String, String> params = new HashMap<>();
        // Reads key/value pairs: a trailing key without a value is dropped, and a null value drops
        // its pair, so ("a","1","b",null,"c") gives {a=1}.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                params.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return params;
    }

    /**
     * Sends a game-account request to the game's server at the address that setGameSystemUrl gave; its answer, or
     * "" when none comes, reaches the engine as reportUserDataCallUnity(answer, type, action).
     */
    private void gameSystem(int type, String action, HashMap<String, String> params, HashMap<String, String> extraData) {
        if (extraData != null) {
            // Extra data goes in after the fixed fields, so a same-named extra overrides them;
            // only "type", put last, always wins.
            params.putAll(extraData);
        }
        params.put("type", String.valueOf(type));
        // The action is both the last path segment and the request's tag; a null answer becomes ""
        // so the engine always gets a string, e.g. login with type 2 posts Envelope(23, answer, 2,
        // "login").
        HttpClientManager.getInstance().getAsync(gameSystemUrl + "/" + action, params, packet ->
                EventBus.getDefault().post(new Envelope(USER_DATA_RESULT, packet.getTag() == null ? "" : packet.getTag(),
                        type, action)), action);
    }

    /**
     * Sends a game-server feature request: the one path for all of them is the game server's address that
     * setGameSystemUrl gave, then the feature's name, with the call's values as parameters. The answer (a JSON
     * object: code, config, user and the feature's own fields; code -1 when none comes) reaches the engine through
     * the Envelope code that GameActivity.event reads for the feature.
     */
    private void feature(int code, String name, String... keysAndValues) {
        // The feature name serves as both the path segment and the request's tag; the parameters
        // come from params, so null values never reach the server.
        HttpClientManager.getInstance().getAsync(gameSystemUrl + "/" + name, params(keysAndValues), packet -> {
            // The answer is stored before the Envelope is posted, so an engine that queries
            // getQuestionResState on receipt already sees the new value.
            keepAnswer(code, packet.getTag());
            EventBus.getDefault().post(featureAnswer(code, packet.getTag()));
        }, name);
    }

    /** Keeps what the question, survey and version-check answers leave for the engine's later queries. */
    private void keepAnswer(int code, String answer) {
        JSONObject json;
        try {
            json = new JSONObject(answer);
        } catch (JSONException e) {
            // An answer that is not a JSON object leaves the codes at -1 and the update address at
            // "".
            json = new JSONObject();
        }
        // Codes 13 and 27 both feed questionResState and 16 feeds surveyResState; 17 stores the
        // url, and optString gives "" when it is missing, which getUpdateInfo reads as "no
        // update".
        if (code == 13 || code == 27) {
            questionResState = json.optInt("code", -1);
        } else if (code == 16) {
            surveyResState = json.optInt("code", -1);
        } else if (code == 17) {
            updateUrl = json.optString("url");
        }
    }

    private static Envelope featureAnswer(int code, String answer) {
        JSONObject json;
        try {
            json = new JSONObject(answer);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        // Missing fields take their defaults: code -1, config and user "".
        int result = json.optInt("code", -1);
        String config = json.optString("config");
        String user = json.optString("user");
        // The feature code picks the Envelope's shape. For code 5, an answer
        // {"code":0,"coins":10,"rmb":"1"} becomes Envelope(5, 0, 10, "1"). Codes with no case,
        // such as 7, 8 and 15, get (code, result, config, user).
        switch (code) {
            case 5:
                return new Envelope(code, result, json.optInt("coins"), json.optString("rmb"));
            case 6:
            case 13:
            case 16:
                return new Envelope(code, config, user);
            case 12:
                return new Envelope(code, json.optInt("grade"), config, user);
            case 4:
                return new Envelope(code, config, result);
            case 14:
                return new Envelope(code, json.optString("header"), json.optString("body"), json.optString("adid"));
            case 24:
            case 28:
                // Raw text for 24 and 28; a null answer becomes "".
                return new Envelope(code, answer == null ? "" : answer);
            case USER_DATA_RESULT:
                // Code 23 carries the raw answer together with the parsed code and msg.
                return new Envelope(code, answer, result, json.optString("msg"));
            case 17:
                return new Envelope(code, json.optString("url"));
            case 27:
                // Only a result of 0 counts as success, so a missing answer (-1) reports false.
                return new Envelope(code, result == 0);
            default:
                return new Envelope(code, result, config, user);
        }
    }

    private static BasePay pay() {
        // The plug-in that PayLauncher holds at call time; every caller here checks for null.
        return PayLauncher.getInstance().getPay();
    }

    private static FeeInfo feeInfo() {
        return pay() == null ? null : pay().getFeeInfo();
    }

    private static String describe(FeeInfo.FeeItem item) {
        try {
            // Serialized as {"id","type","name","price"}, where price is the item's value.
            return new JSONObject().put("id", item.getId()).put("type", item.getType()).put("name", item.getName())
                    .put("price", item.getValue()).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Asks the billing SDK to sign the player in; its answer reaches the pay plug-in's account listener, whose
     * account event (0 signed in, else not) answers the callback.
     */
    private void signIn(ResultCallback callback) {
        // The listener outlives any single call and answers whichever callback is waiting when an
        // account event arrives.
        if (!watchingSignIn) {
            watchingSignIn = true;
            AdStatusSource.getInstance().addListener(event -> {
                ResultCallback waiting = signInCallback;
                // Cleared before the call, so an account event with nothing waiting, or a repeated
                // event, calls nothing.
                signInCallback = null;
                if (waiting != null) {
                    // The event's reason becomes the message whether sign-in worked or not.
                    waiting.onResult(event.getType() == 0, event.getReason());
                }
            });
        }
        // Stored before the login is posted, so an answer cannot arrive ahead of its callback.
        signInCallback = callback;
        // Login runs on the main thread with initContext's activity.
        mainHandler.post(() -> VivoUnionSDK.login(activity));
    }

    /** Takes an order to the pay plug-in on the main thread; with no pay plug-in running the order fails. */
    private void order(int billingPoint, String title) {
        mainHandler.post(() -> {
            // pay() is read when the posted task runs, not when order was called, so a plug-in set
            // up in between still takes the order.
            if (pay() != null) {
                pay().orderPay(activity, billingPoint, title);
                return;
            }
            // Without a plug-in, a failed record carrying only the billing point reaches
            // TimeSource, the same way BasePay.onPayFinish hands on a result, so the game still
            // hears back; trade id and message stay unset.
            Record order = new Record();
            order.setOrderId(billingPoint);
            order.setStatus(BasePay.STATUS_FAILED);
            TimeSource.getInstance().addRecord(order);
        });
    }

    /** Reports each paid order that the game hasn't shipped to the game again. */
    private void redeliverUnshippedOrders() {
        // Every unshipped order is handed on again, so the game can see an order it already got;
        // in this class only updateOrderState, updateOrderStateV3 and consumePayOrder ship orders.
        for (Record order : RecordStore.getInstance().getUnshippedOrders()) {
            TimeSource.getInstance().addRecord(order);
        }
    }

    public void checkOrderId(String orderId) {
        RecordStore.getInstance().checkOrder(orderId);
    }

    public void closeAccount() {
    }

    public void closeAd(String adid) {
        // closeAutoPos and closeMSGAD take this same path with their own id.
        AdManager.getInstance().closeAd(adid);
    }

    public void closeAutoPos(String ad_position) {
        AdManager.getInstance().closeAd(ad_position);
    }

    public void closeMSGAD(String adid) {
        AdManager.getInstance().closeAd(adid);
    }

    public String consumePayOrder(String billingPointList) {
        // Points compare as exact strings: the list "3,5" ships each unshipped order for point 3
        // or 5 and returns their trade ids joined by commas, while " 3" or "03" match nothing;
        // with no match the result is "".
        List<String> points = Arrays.asList(billingPointList.split(","));
        List<String> consumed = new ArrayList<>();
        for (Record order : RecordStore.getInstance().getUnshippedOrders()) {
            if (points.contains(String.valueOf(order.getOrderId()))) {
                RecordStore.getInstance().ship(order.getTradeId());
                consumed.add(order.getTradeId());
            }
        }
        return TextUtils.join(",", consumed);
    }

    public void d(String tag, String content) {
        Logger.d(tag, content);
    }

    /** Downloads the file at url into the app's files with its progress in a notification, then opens it. */
    public void downloadApp(String url) {
        // Runs on BackgroundExecutor because the HTTP call below blocks until the whole body is
        // read.
        BackgroundExecutor.getInstance().execute(() -> {
            NotificationHelper notifications = NotificationHelper.getInstance(context());
            // Named after the address's last path segment, so an address ending in "/game.apk"
            // saves to game.apk in getFilesDir(); with no segment the name is "null", from
            // String.valueOf.
            File file = new File(context().getFilesDir(), String.valueOf(Uri.parse(url).getLastPathSegment()));
            // try-with-resources closes both the response and the file, on success and on failure.
            try (Response response = HttpClientManager.getInstance().getClient().newCall(new Request.Builder().url(url).build()).execute();
                 OutputStream out = new FileOutputStream(file)) {
                // A non-2xx status or missing body becomes an IOException, so it shares the
                // failure path below.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("download failed: " + response.code());
                }
                long total = response.body().contentLength();
                InputStream in = response.body().byteStream();
                byte[] buffer = new byte[8192];
                long done = 0;
                // Copies until read returns -1 at the end of the body.
                for (int count; (count = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, count);
                    done += count;
                    // Progress is shown only when the length is known. 4,194,304 of 16,777,216
                    // bytes gives 25, and done * 100 is computed in long, so large files do not
                    // overflow.
                    if (total > 0) {
                        notifications.updateProgress((int) (done * 100 / total), url);
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                Log.w(TAG, "download of " + url + " failed", e);
                notifications.cancelDownload(url);
                return;
            }
            // Reached only after the copy has finished and both streams are closed, so the file
            // that opens is complete.
            notifications.showDownloadComplete(file, url);
            FileOpener.openFile(context(), file);
        });
    }

    public void exposure(String adid, String adtype) {
        // Reports exposure with the flag false; xyxAdClickExposure is the variant that passes its
        // own flag.
        AdManager.getInstance().exposure(adid, false);
    }

    public void failLevel(String levelName, String reason) {
        AnalyticsManager.getInstance().failLevel(levelName, reason);
    }

    public void finishLevel(String levelName, String reason) {
        AnalyticsManager.getInstance().finishLevel(levelName, reason);
    }

    public void gameHolidays() {
    }

    public void gameSystemBind(String unionToken, String account, String info, String extra, String sign, int eventType) {
        // A bind uses eventType as the request's type.
        gameSystem(eventType, "bind", params("unionToken", unionToken, "account", account, "info", info, "extra", extra,
                "sign", sign), null);
    }

    public void gameSystemLogin(int type, String unionToken, String accountName, String password, String mPhone, int accountType, int prmotionSource, int promoterAid, int clinkAid, HashMap<String, String> extraData, String sign, String accountRegisterToken, String accountExchangePassword) {
        // params drops null string fields, while every number goes as a decimal string; extraData
        // is merged afterwards and can override any of them except type.
        gameSystem(type, "login", params("unionToken", unionToken, "account", accountName, "password", password,
                "phone", mPhone, "accountType", String.valueOf(accountType), "source", String.valueOf(prmotionSource),
                "promoter", String.valueOf(promoterAid), "clink", String.valueOf(clinkAid), "sign", sign,
                "registerToken", accountRegisterToken, "exchangePassword", accountExchangePassword), extraData);
    }

    public void gameSystemLogin(int type, String unionToken, String accountName, String password, String mPhone, int accountType, int prmotionSource, int promoterAid, int clinkAid, String sign, String accountRegisterToken, String accountExchangePassword, String bi2) {
        // The same login without extra data, with bi2 added as a parameter.
        gameSystem(type, "login", params("unionToken", unionToken, "account", accountName, "password", password,
                "phone", mPhone, "accountType", String.valueOf(accountType), "source", String.valueOf(prmotionSource),
                "promoter", String.valueOf(promoterAid), "clink", String.valueOf(clinkAid), "sign", sign,
                "registerToken", accountRegisterToken, "exchangePassword", accountExchangePassword, "bi2", bi2), null);
    }

    public void gameSystemReport(int type, String unionToken, int eventType, int prmotionSource, int promoterAid, HashMap<String, String> extraData, String sign, String accountRegisterToken) {
        gameSystem(type, "report", params("unionToken", unionToken, "event", String.valueOf(eventType),
                "source", String.valueOf(prmotionSource), "promoter", String.valueOf(promoterAid), "sign", sign,
                "registerToken", accountRegisterToken), extraData);
    }

    public void gameSystemReport(int type, String unionToken, int lastTime, int prmotionSource, int adWeight, String sign, String accountRegisterToken, String bi2) {
        gameSystem(type, "report", params("unionToken", unionToken, "lastTime", String.valueOf(lastTime),
                "source", String.valueOf(prmotionSource), "adWeight", String.valueOf(adWeight), "sign", sign,
                "registerToken", accountRegisterToken, "bi2", bi2), null);
    }

    public void getAccountLevel() {
        // Feature 28: the engine receives the answer's raw text.
        feature(28, "getAccountLevel");
    }

    public String getAdPositionParam(String adid, String key) {
        return AdManager.getInstance().getParam(adid, key);
    }

    public String getAndroidId() {
        return DeviceInfo.getAndroidId(context());
    }

    public String getAppKey() {
        return ContextUtils.getMetaData(context(), "APP_KEY");
    }

    public String getAppName() {
        return String.valueOf(context().getApplicationInfo().loadLabel(context().getPackageManager()));
    }

    public String getAppid() {
        return ContextUtils.getMetaData(context(), "APP_ID");
    }

    public String getAssetsFileData(String file) {
        return AssetFileUtils.readAssetText(file, context());
    }

    public boolean getAuditSwitch() {
        return configSwitch("getAuditSwitch");
    }

    /** The node that setNodeInfo kept; while there is none, the engine is asked for it (Envelope 18). */
    public String getAutoNodeInfo() {
        // Each call made while empty posts Envelope 18 again; the current value, possibly "", is
        // returned at once, and the engine's reply has to come back through setNodeInfo.
        if (nodeInfo.isEmpty()) {
            EventBus.getDefault().post(new Envelope(18));
        }
        return nodeInfo;
    }

    public int getBannerHeight(String ad_position) {
        return AdManager.getInstance().getIntParam(ad_position, "height");
    }

    public void getBlackConfig(String type) {
    }

    public int getButtonType(int num) {
        // One item per number: num 2 reads "getButtonType_2", and a missing or non-numeric value
        // gives 0.
        return configInt("getButtonType_" + num);
    }

    /** The install's attribution channel that the attribution tracker's listener kept. */
    public String getBuyChannel() {
        return AppContextHolder.getInstance().getRecordedChannel();
    }

    /** The attribution SDK's id of this device. */
    public String getBuyUserId() {
        return com.reyun.tracking.sdk.Tracking.getDeviceId();
    }

    public String getCLsn() {
        return ContextUtils.getMetaData(context(), "CLSN");
    }

    public void getCashConfig() {
        feature(5, "getCashConfig");
    }

    public String getChannel() {
        return ContextUtils.getMetaData(context(), "CHANNEL");
    }

    public int getChargeStatus() {
        return configInt("getChargeStatus");
    }

    public void getChatList() {
    }

    public String getCity() {
        // Returns whatever city is cached right after the lookup was requested.
        requestIpCityIfMissing();
        return NetIpCityManager.getInstance().getCachedCity();
    }

    public String getConfigValue(String key) {
        return configValue(key);
    }

    public String getConfigVigameValue(String key) {
        return configValue(key);
    }

    public boolean getConsumeOrderSwitch() {
        // false until setConsumeOrderSwitch has stored a value.
        return MmkvStore.getBoolean(KEY_CONSUME_ORDER_SWITCH, false);
    }

    public int getCurBatteryLev() {
        return com.adid.DeviceInfo.getBatteryLevel();
    }

    public String getCustomSwitch(String key) {
        return configValue(key);
    }

    public String getDefaultFeeInfo() {
        FeeInfo feeInfo = feeInfo();
        // "" when no plug-in runs, it has no fee info, or the fee info has no text.
        return feeInfo == null || feeInfo.getText() == null ? "" : feeInfo.getText();
    }

    public String getDefaultFeeItem(int item_idx) {
        FeeInfo feeInfo = feeInfo();
        // The argument indexes the item list, not an item id: index 0 is the first item whatever
        // its id, and an index outside the list gives "".
        return feeInfo == null || item_idx < 0 || item_idx >= feeInfo.getItems().size() ? ""
                : describe(feeInfo.getItems().get(item_idx));
    }

    public int getDefaultPayType() {
        // 0 with no plug-in, so type 0 then passes getFeeInfoByType's check but still finds no fee
        // info.
        return pay() == null ? 0 : pay().getPayType();
    }

    /** The CD-key dialog; its key goes to useCDKey. */
    public void getDhmInfo(String msg) {
        // The dialog is built and shown on the main thread with initContext's activity.
        mainHandler.post(() -> {
            app.ads.loader.StringDecoder3 dialog = new app.ads.loader.StringDecoder3(activity, 0);
            dialog.setListener(this::useCDKey);
            dialog.show();
        });
    }

    public String getDnid() {
        return DeviceIdStore.getInstance().getSourceId();
    }

    public long getElapsedRealtime() {
        return ServerTimeSync.getInstance().elapsedRealtime();
    }

    public String getFeeInfoByType(int index_pay_type) {
        // Only the running plug-in's own pay type has fee info; any other type gives "".
        return index_pay_type == getDefaultPayType() ? getDefaultFeeInfo() : "";
    }

    public String getFeeItemByTypeAndId(int index_pay_type, int item_idx) {
        FeeInfo feeInfo = feeInfo();
        // Here the number goes through getItem, the billing-point lookup that BasePay.orderPay
        // also uses, unlike getDefaultFeeItem's list index.
        FeeInfo.FeeItem item = feeInfo == null || index_pay_type != getDefaultPayType() ? null : feeInfo.getItem(item_idx);
        return item == null ? "" : describe(item);
    }

    public void getGameNoticeConfig() {
        notices("getGameNoticeConfig");
    }

    /** The game server's notices for the notice queue, which shows them in turn. */
    private void notices(String name) {
        // Sent without parameters; the answer is handed over on the main thread.
        HttpClientManager.getInstance().getAsync(gameSystemUrl + "/" + name, null, packet ->
                mainHandler.post(() -> StringDecoder2.getInstance().handleAction(packet.getTag())), name);
    }

    public int getGiftCtrlFlagUse(int index) {
        return configInt("getGiftCtrlFlagUse_" + index);
    }

    public void getHbGroupMsg(int gread_id, String clintinfo) {
        feature(12, "getHbGroupMsg", "gread_id", String.valueOf(gread_id), "clintinfo", clintinfo);
    }

    public String getHostUrl(String key, String arg) {
        return "";
    }

    public String getImei() {
        return DeviceInfo.getDeviceId(context());
    }

    public String getImsi() {
        return DeviceInfo.getSubscriberId(context());
    }

    public void getIntegralData() {
        feature(6, "getIntegralData");
    }

    public void getInviteDevoteList(int page, int size) {
        feature(8, "getInviteDevoteList", "page", String.valueOf(page), "size", String.valueOf(size));
    }

    public void getInviteDrawList(int page, int size) {
        feature(8, "getInviteDrawList", "page", String.valueOf(page), "size", String.valueOf(size));
    }

    public void getInviteInfo() {
        feature(8, "getInviteInfo");
    }

    public String getIp() {
        requestIpCityIfMissing();
        return NetIpCityManager.getInstance().getCachedIp();
    }

    public int getIsHarmonyOs() {
        try {
            // A missing class or method gives 0; only the OS brand "harmony", in any case, gives
            // 1.
            Object brand = Class.forName("com.huawei.system.BuildEx").getMethod("getOsBrand").invoke(null);
            return "harmony".equalsIgnoreCase(String.valueOf(brand)) ? 1 : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public void getLoginNoticeConfig() {
        notices("getLoginNoticeConfig");
    }

    public void getLostOrderData() {
        redeliverUnshippedOrders();
    }

    public void getLostOrderDataV3() {
        redeliverUnshippedOrders();
    }

    public String getLsn() {
        return ContextUtils.getMetaData(context(), "LSN");
    }

    public void getMailConfig(String key) {
    }

    public int getMarketType() {
        String type = ContextUtils.getMetaData(context(), "MARKET_TYPE");
        // Digits only, else 0; a digit string too long for an int makes parseInt throw.
        return type.matches("\\d+") ? Integer.parseInt(type) : 0;
    }

    public int getMusicVolume() {
        return com.adid.DeviceInfo.getMusicVolume();
    }

    public String getNativeData(String info) {
        return AdManager.getInstance().getNativeData(info);
    }

    public int getNetState() {
        return com.adid.DeviceInfo.getNetworkType();
    }

    public String getOaid() {
        DeviceIdManager ids = DeviceIdManager.getInstance();
        // init runs on each call before the OAID is read.
        ids.init(context());
        return ids.getOaid();
    }

    public String getOpenGLVersion() {
        ActivityManager manager = context().getSystemService(ActivityManager.class);
        // getGlEsVersion gives the version as text, such as "3.2"; "" when the service is missing.
        return manager == null ? "" : manager.getDeviceConfigurationInfo().getGlEsVersion();
    }

    /** Reports the kept order of that trade id to the game again. */
    public void getOrderData(String sinfo) {
        // sinfo is used as the trade id; an unknown id sends nothing to the game.
        Record order = RecordStore.getInstance().findOrder(sinfo);
        if (order != null) {
            TimeSource.getInstance().addRecord(order);
        }
    }

    public void getOrderDataV3(String sinfo) {
        getOrderData(sinfo);
    }

    public String getPkgName() {
        return context().getPackageName();
    }

    public String getPrjid() {
        return ContextUtils.getMetaData(context(), "PRJ_ID");
    }

    public void getProdouctData() {
    }

    public void getProdouctDataV3() {
    }

    public int getQuestionResState() {
        return questionResState;
    }

    public void getQuestionWinConfig() {
        feature(13, "getQuestionWinConfig");
    }

    public String getRedPacketSwitch() {
        return configValue("getRedPacketSwitch");
    }

    public void getReportUserData() {
        feature(23, "getReportUserData");
    }

    public String getScreenSafeRect() {
        try {
            return DeviceInfo.getStatusBarRect(activity).flattenToString();
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    public String getSignature() {
        try {
            PackageInfo info = context().getPackageManager().getPackageInfo(context().getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is fingerprinted; with no signatures, or with the package
            // not found, the answer is "".
            return info.signatures == null || info.signatures.length == 0 ? "" : HashUtils.fingerprint(info.signatures[0].toCharsString());
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getSubChannel() {
        return ContextUtils.getMetaData(context(), "SUB_CHANNEL");
    }

    public int getSurveyResState() {
        return surveyResState;
    }

    public void getSurveyVerForNet() {
        feature(16, "getSurveyVerForNet");
    }

    public void getSurveyWinConfig() {
        feature(16, "getSurveyWinConfig");
    }

    public String getTasksActvitys() {
        return "";
    }

    public String getUnshippedOrderList() {
        JSONArray list = new JSONArray();
        // Each order becomes {"tradeId","payId","price"}; an order that JSONObject rejects is
        // logged and skipped, so the array can be shorter than the list.
        for (Record order : RecordStore.getInstance().getUnshippedOrders()) {
            try {
                list.put(new JSONObject().put("tradeId", order.getTradeId()).put("payId", order.getOrderId())
                        .put("price", order.getValue()));
            } catch (JSONException e) {
                Log.w(TAG, e);
            }
        }
        return list.toString();
    }

    public void getUnshippedOrderListInThread() {
        // Builds the list off the calling thread and posts it as Envelope 26 with the tag
        // "unshipped".
        BackgroundExecutor.getInstance().execute(() ->
                EventBus.getDefault().post(new Envelope(UNSHIPPED_RESULT, getUnshippedOrderList(), "unshipped")));
    }

    /**
     * The version check's answer and whether the update is forced; "" before an answer or once the update window is
     * hidden.
     */
    public String getUpdateInfo() {
        if (updateHidden || updateUrl.isEmpty()) {
            return "";
        }
        try {
            // A check that returned a url, after setForceUpdate(true), gives
            // {"url":…,"force":true}.
            return new JSONObject().put("url", updateUrl).put("force", forceUpdate).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public void getUserInfo(int type, ResultCallback callback) {
        ConfigItem account = SdkInitializer.getInstance().getChannel().getUserInfo("");
        // Reads the SDK's account on the calling thread: success means an account exists, and its
        // open id is the message, "" when there is none.
        callback.onResult(account != null, account == null ? "" : account.getOpenId());
    }

    public void getUserSysInfo(String info) {
    }

    public String getUuid() {
        return DeviceIdStore.getInstance().getDeviceId();
    }

    public void getVerForNet() {
        feature(17, "getVerForNet");
    }

    public String getVerName() {
        // loadVersionCode runs first, because the name is read from the cache it fills.
        AppVersion.loadVersionCode(context());
        return AppVersion.cachedVersionName;
    }

    public int getVideoLimitOpenNum() {
        return AdManager.getInstance().getVideoLimitOpenNum();
    }

    public void getWeChatInfo(int num) {
        feature(7, "getWeChatInfo", "num", String.valueOf(num));
    }

    public String getWifiSSID() {
        return com.adid.DeviceInfo.getWifiSsid();
    }

    public String getXyxConfigString() {
        RemoteConfig config = remoteConfig();
        return config == null ? "" : config.getRawJson();
    }

    public void hideUpdateWin() {
        updateHidden = true;
    }

    public boolean identityCardVerification(String msg) {
        return false;
    }

    public void initGameConfig(int position) {
        // Feature 4: its Envelope carries config before the code, unlike the default shape.
        feature(4, "initGameConfig", "position", String.valueOf(position));
    }

    public void inviteADReport(int num) {
        feature(8, "inviteADReport", "num", String.valueOf(num));
    }

    public void inviteBindWX(String union_token, String headimgUrl, String sex, String unionid) {
        feature(8, "inviteBindWX", "union_token", union_token, "headimgUrl", headimgUrl, "sex", sex, "unionid", unionid);
    }

    public void inviteGetRankInfo() {
        feature(8, "inviteGetRankInfo");
    }

    public void inviteLogin() {
        feature(8, "inviteLogin");
    }

    public void invitePassReport(int num) {
        feature(8, "invitePassReport", "num", String.valueOf(num));
    }

    public void inviteShare() {
        feature(8, "inviteShare");
    }

    public void inviteVisit() {
        feature(8, "inviteVisit");
    }

    public void inviteWithDraw(int type, float num) {
        feature(8, "inviteWithDraw", "type", String.valueOf(type), "num", String.valueOf(num));
    }

    public boolean isAdBeOpenInLevel(String level_msg, int adPosition) {
        return AdManager.getInstance().isAdBeOpenInLevel(level_msg, adPosition);
    }

    public boolean isAdReady(String key) {
        return AdManager.getInstance().isAdReady(key);
    }

    public boolean isAdTypeExist(String adid) {
        return AdManager.getInstance().isAdTypeExist(adid);
    }

    public boolean isBillingPointExist(String billingPoint) {
        FeeInfo feeInfo = feeInfo();
        try {
            // A non-numeric point counts as missing instead of raising an error.
            return feeInfo != null && feeInfo.getItem(Integer.parseInt(billingPoint)) != null;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public boolean isExistModule(String key) {
        return false;
    }

    public boolean isMoreGameBtn() {
        return configSwitch("isMoreGameBtn");
    }

    public boolean isPatch() {
        return false;
    }

    public boolean isPayReady() {
        // Ready only once the plug-in has called BasePay.onInitFinish.
        return pay() != null && pay().isInited();
    }

    public boolean isSupportExit() {
        return TimeSource.getInstance().isExitSupported();
    }

    public boolean isSupportRaldaBex(int num) {
        return AgentManager.getInstance().isSupportRaldaBex(num);
    }

    public void kafkaReport(int time_out, String info) {
    }

    public void login(int type, ResultCallback callback) {
        // Both login variants leave type unread and share signIn, so among overlapping calls only
        // the last one is answered.
        signIn(callback);
    }

    public void loginAndGetUserInfo(int type, ResultCallback callback) {
        signIn(callback);
    }

    public String nativeGetConfigString() {
        return getXyxConfigString();
    }

    public void netCashAwardCoins(int coinNum) {
        feature(7, "netCashAwardCoins", "coinNum", String.valueOf(coinNum));
    }

    public void netCashBindAL(String aliAccount) {
        feature(7, "netCashBindAL", "aliAccount", aliAccount);
    }

    public void netCashBindWX(String union_token, String code, String info1, String info2) {
        feature(7, "netCashBindWX", "union_token", union_token, "code", code, "info1", info1, "info2", info2);
    }

    public void netCashCustomWithDraw(String action, float money) {
        feature(7, "netCashCustomWithDraw", "action", action, "money", String.valueOf(money));
    }

    public void netCashEnterWallet() {
        feature(7, "netCashEnterWallet");
    }

    public void netCashGetCoins() {
        feature(7, "netCashGetCoins");
    }

    public void netCashGetNewWithDraw(String tag, String alipay_number, float money) {
        feature(7, "netCashGetNewWithDraw", "tag", tag, "alipay_number", alipay_number, "money", String.valueOf(money));
    }

    public void netCashGetPiggly() {
        feature(7, "netCashGetPiggly");
    }

    public void netCashGetPigglyInfo() {
        feature(7, "netCashGetPigglyInfo");
    }

    public void netCashGetRecordRequire(String pageid) {
        feature(7, "netCashGetRecordRequire", "pageid", pageid);
    }

    public void netCashGetRequireWithDraw(String url, String appSwitch, float money) {
        feature(7, "netCashGetRequireWithDraw", "url", url, "appSwitch", appSwitch, "money", String.valueOf(money));
    }

    public void netCashGetRequireWithDraw(String tips, String alipay_number, int type) {
        feature(7, "netCashGetRequireWithDraw", "tips", tips, "alipay_number", alipay_number, "type", String.valueOf(type));
    }

    public void netCashGetUserInfo(String tips, String code) {
        feature(7, "netCashGetUserInfo", "tips", tips, "code", code);
    }

    public void netCashGetWithDrawConfig() {
        feature(7, "netCashGetWithDrawConfig");
    }

    public void netCashLimitWithdraw(String url, int type, float money) {
        feature(7, "netCashLimitWithdraw", "url", url, "type", String.valueOf(type), "money", String.valueOf(money));
    }

    public void netCashLogin() {
        feature(7, "netCashLogin");
    }

    public void netCashQuickAward(int type, String number, int count) {
        feature(7, "netCashQuickAward", "type", String.valueOf(type), "number", number, "count", String.valueOf(count));
    }

    public void netCashWXLogin(String union_token, String code, String i_str, String s) {
        feature(7, "netCashWXLogin", "union_token", union_token, "code", code, "i_str", i_str, "s", s);
    }

    public void netCashWithDrawCoins(String name, int type, float money) {
        feature(7, "netCashWithDrawCoins", "name", name, "type", String.valueOf(type), "money", String.valueOf(money));
    }

    public void netCashWithdraw(String url, int userging, float money) {
        feature(7, "netCashWithdraw", "url", url, "userging", String.valueOf(userging), "money", String.valueOf(money));
    }

    public void notifyNotification(int id, String title, long delayMillis, int type, HashMap<String, String> msg) {
        // The delay runs on the main Handler, then the notification is built on
        // BackgroundExecutor; a negative delay counts as 0, the id goes as a string, and msg shows
        // as HashMap.toString, e.g. {k=v}.
        mainHandler.postDelayed(() -> BackgroundExecutor.getInstance().execute(() ->
                NotificationHelper.getInstance(context()).showNotification(title, msg == null ? "" : msg.toString(),
                        String.valueOf(id), R.drawable.aqc, type)), Math.max(0L, delayMillis));
    }

    public void onPageEnd(String adid) {
        AnalyticsManager.getInstance().onPageEnd(adid);
    }

    public void onPageStart(String adid) {
        AnalyticsManager.getInstance().onPageStart(adid);
    }

    public void openActivityNotice() {
        notices("openActivityNotice");
    }

    public void openActivityPage() {
        // The page address is the config item "openActivityPage".
        openConfiguredPage("openActivityPage", null);
    }

    public void openActivityWeb(String url, String orientation) {
        ActivityTracker.sharedInstance().openPageWithExtras(activity, url, null, orientation);
    }

    public void openAd(String adid) {
        AdManager.getInstance().openAd(adid, false);
    }

    public void openAd(String adid, int ad_type, int notch_offset, int width, int type) {
        AdManager.getInstance().openAd(adid, false, "adType", String.valueOf(ad_type), "notchOffset",
                String.valueOf(notch_offset), "width", String.valueOf(width), "openType", String.valueOf(type));
    }

    public void openAppraise() {
        // Only a VivoPayHelper plug-in opens a rating page; any other plug-in, or none, does
        // nothing.
        if (pay() instanceof VivoPayHelper) {
            ((VivoPayHelper) pay()).openRatingPage();
        }
    }

    /** Asks the billing SDK's channel for the player's real name; its status is what authState answers. */
    public void openAuth() {
        // The status callback writes authState, which authState() then returns.
        mainHandler.post(() -> SdkInitializer.getInstance().getChannel().fillRealName(activity,
                status -> authState = status));
    }

    public void openAutoPos(String ad_position) {
        AdManager.getInstance().openAd(ad_position, false);
    }

    public void openClientCenter(String tips, String channel, boolean isUnityCall) {
    }

    public void openDB() {
    }

    /** Opens url in the app that answers it: 1, or 0 when none does. */
    public int openDeepLink(String url) {
        // FLAG_ACTIVITY_NEW_TASK lets the Application context start it when no activity has been
        // given.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking resolveActivity first means no ActivityNotFoundException is thrown: a "market:"
        // address with no store installed returns 0.
        if (intent.resolveActivity(context().getPackageManager()) == null) {
            return 0;
        }
        context().startActivity(intent);
        return 1;
    }

    public void openDialogWeb(String url, String info) {
        ActivityTracker.sharedInstance().openPageWithExtras(activity, url, info, null);
    }

    public void openExitGame() {
        TimeSource.getInstance().openExitGame();
    }

    public void openFeedback() {
        openConfiguredPage("openFeedback", null);
    }

    public void openFeedback(String msg) {
        // The same configured page as openFeedback(), with msg passed as the page's info.
        openConfiguredPage("openFeedback", msg);
    }

    public void openFeedback(String url, String str) {
        ActivityTracker.sharedInstance().openPageWithExtras(activity, url, str, null);
    }

    public void openInnerUrl(String info) {
        ActivityTracker.sharedInstance().openPageWithExtras(activity, info, null, null);
    }

    public void openIntegralActivity() {
        feature(6, "openIntegralActivity");
    }

    /** The app store's page of the app whose package is info. */
    public void openMarket(String info) {
        openDeepLink("market://details?id=" + info);
    }

    /** The app store's page of the app info, else the web page url. */
    public void openMarketPlus(String info, String url) {
        // Falls back to url only when no app answers the store address; the result of opening url
        // is not returned.
        if (openDeepLink("market://details?id=" + info) == 0) {
            openDeepLink(url);
        }
    }

    public void openMiniProgram(String appId, String info) {
        AgentManager.getInstance().launchMiniProgram(WX_AGENT, appId, info);
    }

    public void openMoreGame() {
        mainHandler.post(() -> SdkInitializer.getInstance().getChannel().jumpToGameCenter(activity));
    }

    public void openNewIntegralActivity(String id) {
        feature(6, "openNewIntegralActivity", "id", id);
    }

    public void openNewIntegralActivityV3(String id) {
        feature(6, "openNewIntegralActivityV3", "id", id);
    }

    public boolean openNotificationSettings() {
        // Opens this app's notification settings in a new task.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context().getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Returns false instead of throwing when no settings screen can be started.
            return false;
        }
    }

    public void openPrivacyPolicy() {
        openConfiguredPage("openPrivacyPolicy", null);
    }

    public void openQuestionH5(String url) {
        ActivityTracker.sharedInstance().openPageWithExtras(activity, url, null, null);
    }

    public void openQuestionnaire(String account) {
        // Feature 27: the Envelope only says whether the code was 0, while questionResState keeps
        // the code itself.
        feature(27, "openQuestionnaire", "account", account);
    }

    public void openRank() {
    }

    public void openSurveyH5(String url) {
        ActivityTracker.sharedInstance().openPageWithExtras(activity, url, null, null);
    }

    public void openUrl(String url) {
        ActivityTracker.sharedInstance().openPageWithExtras(activity, url, null, null);
    }

    /** Asks the player to agree to the protocol; then the billing SDK is told. */
    public void openUserAgreement() {
        DialogController.getInstance(context()).requestConsent(() -> VivoUnionSDK.onPrivacyAgreed(context()));
    }

    public void openUserAgreementByWeb() {
        openConfiguredPage("openUserAgreementByWeb", null);
    }

    /** openUserAgreement's consent, its page without the company (the page's company extra 1). */
    public void openUserAgreementNoCompany() {
        DialogController.getInstance(context()).requestConsent(() -> VivoUnionSDK.onPrivacyAgreed(context()), 1);
    }

    /** The chat's answer: its extras as a JSON object. */
    public void openWxCustomer(String info1, String info2, ResultCallback callback) {
        AgentManager.getInstance().openWxCustomer(info1, info2, response -> {
            // A null response answers (false, ""); otherwise success is code 0, and the extras are
            // the message.
            if (response == null) {
                callback.onResult(false, "");
                return;
            }
            HashMap<String, String> extras = new HashMap<>();
            response.fillMap(extras);
            callback.onResult(response.getCode() == 0, new JSONObject(extras).toString());
        });
    }

    public void openYsAd(String ad_position, int left, int right, int bottom) {
        AdManager.getInstance().openAd(ad_position, false, "left", String.valueOf(left), "right", String.valueOf(right),
                "bottom", String.valueOf(bottom));
    }

    public void openYsAdLimitSize(String ad_position, int left, int top, int right, int bottom, int max) {
        AdManager.getInstance().openAd(ad_position, false, "left", String.valueOf(left), "top", String.valueOf(top),
                "right", String.valueOf(right), "bottom", String.valueOf(bottom), "max", String.valueOf(max));
    }

    public void orderPay(HashMap<String, String> payExtraData) {
    }

    public void orderPay(String billPoint) {
        try {
            // A non-numeric point becomes -1 and goes through order like any other point, so the
            // game still gets a result.
            order(Integer.parseInt(billPoint), "");
        } catch (NumberFormatException e) {
            order(-1, "");
        }
    }

    public void orderPay(int billingPointList) {
        order(billingPointList, "");
    }

    public void orderPay(int billPoint, HashMap<String, String> payExtraData) {
        // The extra data, as JSON text, becomes the order's title; null gives "".
        order(billPoint, payExtraData == null ? "" : new JSONObject(payExtraData).toString());
    }

    public void orderPay(int id, String adid) {
        order(id, adid);
    }

    /**
     * Across the orderPay variants, only the billing point and the title reach order; sign, type,
     * class and method arguments are not passed on.
     */
    public void orderPay(int billingPointList, int generateSign) {
        order(billingPointList, "");
    }

    public void orderPay(int billPoint, int generateSign, String url) {
        order(billPoint, url);
    }

    public void orderPay(int billPoint, int generateSign, String clientInfo, String extraData, int payType, String userId, String uniqueId, String bi2) {
        // extraData becomes the title; clientInfo, payType, userId, uniqueId and bi2 are not
        // passed on.
        order(billPoint, extraData);
    }

    public void orderPay(int billPoint, int generateSign, String clientInfo, String extraData, int payType, String userId, String uniqueId, String bi2, String alEmpHawk) {
        order(billPoint, extraData);
    }

    public void orderPay(int billPoint, int generateSign, int ToClassName, String ToMethodName) {
        order(billPoint, "");
    }

    public void orderPayWithType(int billPoint, int generateSign, int ToClassName, String ToMethodName) {
        order(billPoint, "");
    }

    public void profileSignIn(String userId, String channel) {
        // The arguments are passed to AnalyticsManager in reverse order: channel first, then user
        // id.
        AnalyticsManager.getInstance().profileSignIn(channel, userId);
    }

    public void profileSignOff() {
        AnalyticsManager.getInstance().profileSignOff();
    }

    public void pullLaunchAppList(String info) {
    }

    public void pvpAdReport(int num) {
        feature(15, "pvpAdReport", "num", String.valueOf(num));
    }

    public void pvpBindWX(String union_token, String code, String s) {
        feature(15, "pvpBindWX", "union_token", union_token, "code", code, "s", s);
    }

    public void pvpGameStart(String s) {
        feature(15, "pvpGameStart", "s", s);
    }

    public void pvpLogin(String union_token, String wx_code, String s1) {
        feature(15, "pvpLogin", "union_token", union_token, "wx_code", wx_code, "s1", s1);
    }

    public void pvpReceiveAward(String s) {
        feature(15, "pvpReceiveAward", "s", s);
    }

    public void pvpTicketReport(int key, int num) {
        feature(15, "pvpTicketReport", "key", String.valueOf(key), "num", String.valueOf(num));
    }

    public void pvpWithDraw(String s) {
        feature(15, "pvpWithDraw", "s", s);
    }

    public void pvpWithDrawList(int page_index, int num) {
        feature(15, "pvpWithDrawList", "page_index", String.valueOf(page_index), "num", String.valueOf(num));
    }

    public boolean redeemEnable() {
        return configSwitch("redeemEnable");
    }

    public void replenishmentPayOrder() {
        redeliverUnshippedOrders();
    }

    public void reportAbTestAction(String abtest) {
        AnalyticsManager.getInstance().event(context(), "reportAbTestAction", abtest);
    }

    public void reportBalance(int cash, int alter_cnt) {
        feature(5, "reportBalance", "cash", String.valueOf(cash), "alter_cnt", String.valueOf(alter_cnt));
    }

    public void reportIntegral(String integral_val) {
        feature(6, "reportIntegral", "integral_val", integral_val);
    }

    public void reportUserData(String str_arr) {
        feature(23, "reportUserData", "str_arr", str_arr);
    }

    public void reportUserGameInfo(String roleId, String roleName, int level, String createRole, String server, String guildName, int gold, int diamond, String reward) {
        if (pay() != null) {
            // With no plug-in running, the game info is dropped.
            pay().reportUserGameInfo(roleId, roleName, level, createRole, server, guildName, gold, diamond, reward);
        }
    }

    /** Loads the config at url; once it parses, the config queries read it. */
    public void requestXyxConfig(String url) {
        HttpClientManager.getInstance().getAsync(url, null, packet -> {
            // A config that fails to parse leaves the old one in place; a parsed one replaces any
            // loaded before, under the same lock as remoteConfig().
            RemoteConfig config = RemoteConfig.fromJson(packet.getTag());
            if (config != null) {
                synchronized (this) {
                    remoteConfig = config;
                    remoteConfigLoaded = true;
                }
            }
        }, "requestXyxConfig");
    }

    public void setALiYunUpData(String path) {
    }

    public void setAccountId(String accountId) {
        AnalyticsManager.getInstance().setAccountId(accountId);
    }

    public void setAuthForceClose(boolean isForce) {
    }

    /** The engine's common parameters, a JSON object, for every tracker. */
    public void setCommonParameter(String number) {
        try {
            JSONObject json = new JSONObject(number);
            HashMap<String, Object> parameters = new HashMap<>();
            // Each top-level field is copied with its JSON value, so nested objects stay
            // JSONObject and numbers stay numbers.
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                parameters.put(key, json.get(key));
            }
            AnalyticsManager.getInstance().trackCommonParameter(parameters);
        } catch (JSONException e) {
            // A string that is not a JSON object is only logged, and no parameters are set.
            Log.w(TAG, "common parameters are not a JSON object: " + number);
        }
    }

    public void setConsumeOrderSwitch(boolean openState) {
        MmkvStore.putBoolean(KEY_CONSUME_ORDER_SWITCH, openState);
    }

    public void setDebug(boolean isDebug) {
        setLogFlag(isDebug);
    }

    public void setDomainType(int type) {
    }

    public void setGameName(String name) {
    }

    public void setGameSystemUrl(String jsonStr, String sign) {
        // The whole string is used as the base address without parsing; null becomes "".
        gameSystemUrl = jsonStr == null ? "" : jsonStr;
    }

    public void setLogFlag(boolean flag) {
        LogManager.getInstance().setLogAll(flag);
    }

    public void setNodeInfo(String nodeInfo) {
        // null is stored as "", which getAutoNodeInfo treats as "ask again".
        this.nodeInfo = nodeInfo == null ? "" : nodeInfo;
    }

    public void setPayWxFirst() {
    }

    public void setPayZfbFirst() {
    }

    public void setSceneName(String name) {
    }

    public void setTjParameter(String number) {
        AnalyticsManager.getInstance().trackCustomParameter(number);
    }

    public void setTrackArtifact(String tag) {
    }

    public void share(HashMap<String, String> params) {
        AgentManager.getInstance().share(params);
    }

    public void shockPhone() {
        shockPhoneTime(VIBRATE_MILLIS);
    }

    public void shockPhoneTime(long milliseconds) {
        Vibrator vibrator = context().getSystemService(Vibrator.class);
        // Devices without a vibrator do nothing; the one-shot effect uses the default amplitude.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    public void showMsgAD(String tips, String ad_position) {
        AdManager.getInstance().openAd(ad_position, true, "tips", tips);
    }

    public void showPayFailDialog() {
        // A new LimitManager is created only to show the dialog with the pay_failed text.
        new app.pay.order.LimitManager().showLimitDialog(context().getString(R.string.pay_failed));
    }

    public void showToast(String msg) {
        mainHandler.post(() -> ToastUtil.showToast(context(), msg));
    }

    public void startLevel(String levelName) {
        AnalyticsManager.getInstance().startLevel(levelName);
    }

    public void sumbitRankData(String level, int diff, int sc, int ti, int ki) {
        // Feature 23, sent like reportUserData with each score field as a string.
        feature(23, "sumbitRankData", "level", level, "diff", String.valueOf(diff), "sc", String.valueOf(sc), "ti", String.valueOf(ti), "ki", String.valueOf(ki));
    }

    public void updateADCfg() {
        AdManager.getInstance().updateConfig();
    }

    public void updateOrderState(String orderId) {
        // Ships by trade id through RecordStore; updateOrderStateV3 does exactly the same.
        RecordStore.getInstance().ship(orderId);
    }

    public void updateOrderStateV3(String orderId) {
        RecordStore.getInstance().ship(orderId);
    }

    public void use(String item, int itemNumber, double priceInVirtualCurrency) {
        AnalyticsManager.getInstance().use(item, itemNumber, priceInVirtualCurrency);
    }

    public void useCDKey(String ActivationCode) {
        // Feature 14: the Envelope carries header, body and adid from the answer.
        feature(14, "useCDKey", "ActivationCode", ActivationCode);
    }

    public String wordFilter(String realM) {
        return "";
    }

    public void wordFilterUpdate() {
    }

    public void xyxAdClickExposure(boolean isOpen, String adid) {
        AdManager.getInstance().exposure(adid, isOpen);
    }

    /** A charge the game reports (TJPayCharge): the order's value as the payment. */
    public void reportPayResult(String orderId, int payType, int channel, int virtualCurrencyAmount) {
        // An unknown order id reports a sum of 0, together with the given currency amount and
        // channel.
        Record order = RecordStore.getInstance().findOrder(orderId);
        AnalyticsManager.getInstance().pay(order == null ? 0 : order.getValue(), virtualCurrencyAmount, channel);
    }
}
