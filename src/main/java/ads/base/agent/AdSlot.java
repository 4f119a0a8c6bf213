package ads.base.agent;

import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import app.ads.loader.Envelope;
import app.ads.sdk.layout.NativeAdContent;
import sdk.platform.game.AdEvent;

/**
 * One ad slot of the slot configuration (or, with id -1, a splash that no slot asked for): its place, its ad
 * type and the network's placement, its parameters, and what its agent reports of its ad. The agents name the
 * same report in several ways; each name below is one of: ready, shown, clicked, closed, failed. A slot that
 * the game opened shows when its ad is ready, and ends with one result: a click reaches GameActivity as an
 * AdEvent (0), the start as onAdStart (Envelope 20), the result as an AdEvent (3), or for a message ad as
 * msgAdResultCall (21). A splash without a slot reports through the static report: its end reaches the game
 * as coolSplashCallUnity (25).
 */
public class AdSlot {
    public static final int SLOT_TYPE_DEFAULT = 0;
    private static final String TAG = "AdSlot";
    /** Envelope codes of the game's ad answers. */
    private static final int AD_START = 20;
    private static final int MSG_AD_RESULT = 21;
    private static final int SPLASH_RESULT = 25;
    private static long splashReadyTime;

    private final HashMap<String, String> params;
    private final int id;
    private NativeAdContent content;
    private ViewCloseListener closeListener;
    private boolean ready;
    private boolean opening;
    private boolean shown;
    private boolean resultSent = true;
    private boolean messageAd;
    private long time;

    /** What a splash without a slot reports. */
    public enum Event { READY, SHOW, CLICK, SKIP, TIMEOUT, CLOSE, DISMISS, SHOW_FAILED, FAIL }

    /** The report names of the express agent. */
    public interface Tags {
        Event READY_TAG = Event.READY;
        Event SHOW_TAG = Event.SHOW;
        Event CLICK_TAG = Event.CLICK;
        Event ERROR_TAG = Event.FAIL;
        Event SPLASH_ERROR_TAG = Event.SHOW_FAILED;
    }

    /** The report names of the splash agent. */
    public interface Events {
        Event READY_EVENT = Event.READY;
        Event DIALOG_DISPLAYED = Event.SHOW;
        Event SHOW_EVENT = Event.SHOW;
        Event SKIP_EVENT = Event.SKIP;
        Event DISMISS_EVENT = Event.DISMISS;
        Event CLOSE_EVENT = Event.CLOSE;
        Event FAIL_EVENT = Event.FAIL;
    }

    /** Told when the slot's ad view closes. */
    public interface ViewCloseListener {
        void onClose();
    }

    /** A slot of the given configuration entry: "id", "key", "type", "posId", "appId", "source" and its own params. */
    public AdSlot(HashMap<String, String> params) {
        this.params = params;
        int slotId = -1;
        try {
            slotId = Integer.parseInt(params.get("id"));
        } catch (NumberFormatException e) {
            // no id: a splash without a slot
        }
        this.id = slotId;
    }

    /** Reports an event of a splash that no slot asked for; its end tells the game how long it held the screen. */
    public static void report(String message, Event event, String posId) {
        Log.i(TAG, message + " " + event + " " + posId);
        if (event == Event.READY || event == Event.SHOW) {
            splashReadyTime = System.currentTimeMillis();
        } else if (event == Event.CLOSE || event == Event.DISMISS || event == Event.FAIL || event == Event.SHOW_FAILED) {
            long waited = splashReadyTime == 0 ? 0 : System.currentTimeMillis() - splashReadyTime;
            splashReadyTime = 0;
            EventBus.getDefault().post(new Envelope(SPLASH_RESULT, event.name(), String.valueOf(waited)));
        }
    }

    public static void trackEvent(String message, Event event, String posId) {
        report(message, event, posId);
    }

    // --- what the slot is

    public int getId() {
        return id;
    }

    public int getSlotId() {
        return id;
    }

    public int getSlotIndex() {
        return id;
    }

    public int getAdId() {
        return id;
    }

    public int getRequestId() {
        return id;
    }

    /** The game's name of the slot (its adid). */
    public String getSlotKey() {
        return getString("key");
    }

    public String getAdUnitId() {
        return getSlotKey();
    }

    public String getType() {
        return getString("type");
    }

    public String getAdFormat() {
        return getType();
    }

    public String getOpenType() {
        return getString("openType");
    }

    public String getPageType() {
        return getString("pageType");
    }

    public int getPosition() {
        return getIntValue("position");
    }

    /** The network's placement id. */
    public String getPosId() {
        return getString("posId");
    }

    public String getPositionId() {
        return getPosId();
    }

    public String getCodeId() {
        return getPosId();
    }

    public String getPlacementId() {
        return getPosId();
    }

    public String getAppId() {
        return getString("appId");
    }

    public String getSourceName() {
        return getString("source");
    }

    public String getTag() {
        return getSlotKey() + "/" + getType();
    }

    public String getSlotInfo() {
        return params.toString();
    }

    /** When the slot's ad last showed, in milliseconds. */
    public long getTime() {
        return time;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public String getString(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    /** The param's value, or null when the slot has none. */
    public String getParam(String key) {
        return params.get(key);
    }

    public String getExtra(String key) {
        return getString(key);
    }

    public String getAdType(String key) {
        return getString(key);
    }

    public int getIntValue(String key) {
        try {
            return Integer.parseInt(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void setParam(String key, String value) {
        put(key, value);
    }

    public void setExtra(String key, String value) {
        put(key, value);
    }

    /** Takes the parameters that another request for this slot carries. */
    public void update(AdSlot request) {
        params.putAll(request.params);
    }

    /** How the slot's native content is laid out; -1: the slot isn't told. */
    public int getLayoutMode() {
        return params.containsKey("layoutMode") ? getIntValue("layoutMode") : -1;
    }

    /** Content laid out in two parts (image and text apart). */
    public boolean isSplit() {
        return "1".equals(getString("split"));
    }

    /** Keeps the label that the laid-out content gives the slot. */
    public void setLabels(String name, String value) {
        put(name, value);
    }

    /** A slot whose ad covers the screen. */
    public boolean isFullScreen() {
        return "1".equals(getString("fullScreen"));
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isShowing() {
        return shown;
    }

    public NativeAdContent getContent() {
        return content;
    }

    public void setCloseListener(ViewCloseListener listener) {
        closeListener = listener;
    }

    public void setRecycler(ViewCloseListener listener) {
        setCloseListener(listener);
    }

    // --- the manager's side

    /** The game asked for the slot's ad: it shows once ready, then ends with one result. */
    void open(boolean messageAd) {
        this.messageAd = messageAd;
        opening = true;
        resultSent = false;
        shown = false;
    }

    boolean isOpening() {
        return opening;
    }

    // --- ready

    public void notifyReady() {
        ready = true;
        if (opening) {
            opening = false;
            AdManager.getInstance().show(this);
        }
    }

    public void prepare() {
        ready = true;
    }

    public void prepareRequest() {
        prepare();
    }

    public void startRequest() {
        notifyReady();
    }

    public void markLoaded() {
        notifyReady();
    }

    public void notifyLoaded() {
        notifyReady();
    }

    public void onLoad() {
        notifyReady();
    }

    public void ready() {
        notifyReady();
    }

    public void markReady() {
        notifyReady();
    }

    public void onReady() {
        notifyReady();
    }

    public void showNative() {
        notifyReady();
    }

    /** A native ad's content came: the slot keeps it for its view. */
    public void addContent(NativeAdContent content) {
        this.content = content;
        notifyReady();
    }

    public void attachContent(NativeAdContent content) {
        addContent(content);
    }

    /** No loading view is shown while a native ad loads, so there is none to hide. */
    public void hideLoading() {
    }

    // --- shown

    public void notifyShown() {
        time = System.currentTimeMillis();
        if (!shown) {
            shown = true;
            EventBus.getDefault().post(new Envelope(AD_START, true, getSlotKey()));
        }
    }

    public void recordShow() {
        notifyShown();
    }

    public void markShown() {
        notifyShown();
    }

    public void onShow() {
        notifyShown();
    }

    public void onShown() {
        notifyShown();
    }

    public void onAdShow() {
        notifyShown();
    }

    public void notifyExposed() {
        notifyShown();
    }

    public void startRender() {
        notifyShown();
    }

    /** The slot's native content was laid out on screen. */
    public void refresh() {
        notifyShown();
    }

    public void startAnimation() {
    }

    public void startTimer() {
        time = System.currentTimeMillis();
    }

    // --- clicked

    public void notifyClick() {
        EventBus.getDefault().post(new AdEvent(0, getSlotKey(), getType(), 0));
    }

    public void recordClick() {
        notifyClick();
    }

    public void onClick() {
        notifyClick();
    }

    public void onClicked() {
        notifyClick();
    }

    public void handleClick() {
        notifyClick();
    }

    // --- closed

    /** The ad closed: its view is let go and, if no result was given yet, the game gets a success. */
    public void notifyClosed() {
        shown = false;
        ready = false;
        if (closeListener != null) {
            ViewCloseListener listener = closeListener;
            closeListener = null;
            listener.onClose();
        }
        result(0);
    }

    public void recordClose() {
        notifyClosed();
    }

    public void onClosed() {
        notifyClosed();
    }

    public void recordDismiss() {
        notifyClosed();
    }

    public void destroy() {
        notifyClosed();
    }

    public void finish() {
        notifyClosed();
    }

    /** A rewarded ad ended with its reward: the result is a success. */
    public void dispose() {
        result(0);
    }

    /** The slot's views leave the screen. */
    public void dismiss() {
        AdManager.getInstance().hide(this);
    }

    /** The slot lets its ad go; it loads again for the next show. */
    public void release() {
        ready = false;
        content = null;
    }

    public void reset() {
        release();
    }

    // --- failed

    /** The ad failed: where the game waits for the slot's result, it gets the failure. */
    public void reportError(String where, String message, String code, String detail) {
        Log.w(TAG, getTag() + " failed: " + where + " " + message + " " + code + " " + detail);
        ready = false;
        opening = false;
        shown = false;
        if (!resultSent) {
            int errorCode;
            try {
                errorCode = Integer.parseInt(code);
            } catch (NumberFormatException e) {
                errorCode = -1;
            }
            result(errorCode == 0 ? -1 : errorCode);
        }
    }

    public void notifyFailure(String where, String message, String code, String detail) {
        reportError(where, message, code, detail);
    }

    public void onFailed(String where, String message, String code, String detail) {
        reportError(where, message, code, detail);
    }

    public void fail(String where, String message, String code, String detail) {
        reportError(where, message, code, detail);
    }

    public void reportShowError(String where, String message, String code, String detail) {
        reportError(where, message, code, detail);
    }

    public void reportMissing(String where, String message, String code, String detail) {
        reportError(where, message, code, detail);
    }

    public void report(String where, String message, String code, String detail) {
        reportError(where, message, code, detail);
    }

    public void notifyFailed(String code, String message) {
        reportError("", message, code, "");
    }

    public void notifyLoadFailed(String code, String message) {
        reportError("", message, code, "");
    }

    public void reportLoadFailed(String code, String message) {
        reportError("", message, code, "");
    }

    public void onError(String code, String message) {
        reportError("", message, code, "");
    }

    public void logError(String code, String message) {
        reportError("", message, code, "");
    }

    public void setFailReason(String code, String message) {
        reportError("", message, code, "");
    }

    private void result(int errorCode) {
        if (resultSent || TextUtils.isEmpty(getSlotKey())) {
            return;
        }
        resultSent = true;
        if (messageAd) {
            EventBus.getDefault().post(new Envelope(MSG_AD_RESULT, String.valueOf(errorCode)));
        } else {
            EventBus.getDefault().post(new AdEvent(3, getSlotKey(), getType(), errorCode));
        }
    }

    // --- native views

    /** The look of the slot's native template (its style number). */
    public int getTemplateType() {
        return getIntValue("templateType");
    }

    /** Where the template puts its close button. */
    public String getLayoutTag() {
        return getString("layoutTag");
    }

    /** The template's layout kind. */
    public String getLayoutType() {
        return getString("layoutType");
    }

    public String getStyleName() {
        return getString("styleName");
    }
}
