package ads.base.agent;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ad.sdk.core.AppContextHolder;
import ads.base.platform.agent.AdSource;
import app.ads.sdk.layout.NativeAdContent;
import app.asset.cipher.Logger;
import sdk.platform.game.AdEvent;

/**
 * The game's ad manager: it reads the slot and source configuration (assets/ad_config.json), creates each
 * source's network plug-in, opens and closes the game's slots through it, and holds the containers over the
 * game page that the ads show in. It is also the ad view that GameActivity lays out again on a configuration
 * change.
 */
public class AdManager implements sdk.platform.base.common.ads.view.AdSource, sdk.platform.base.common.ads.view.AdSource2 {
    private static final String TAG = "AdManager";
    private static final String CONFIG_FILE = "ad_config.json";
    /** The ad type of a result for a slot that the configuration doesn't hold. */
    private static final String UNKNOWN_TYPE = "unknown";
    private static final AdManager INSTANCE = new AdManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, AdSource> sources = new HashMap<>();
    private final List<AdSlot> slots = new ArrayList<>();
    private final Map<String, FrameLayout> containers = new HashMap<>();
    private JSONObject config;
    private boolean debug;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public static AppContextHolder getContext() {
        return AppContextHolder.getInstance();
    }

    public Application getApplication() {
        return AppContextHolder.getInstance().getApplication();
    }

    public Activity getActivity() {
        return AppContextHolder.getInstance().getActivity();
    }

    public Activity getCurrentActivity() {
        return getActivity();
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** The network's ad kind that the SDK's init names; logged in debug mode. */
    public void setAdType(int adType) {
        if (debug) {
            Logger.d(TAG, "ad type " + adType);
        }
    }

    /**
     * Reads the configuration once and starts each source's plug-in on the activity in front; the game's ad calls
     * and the game page's first focus start it.
     */
    public synchronized void init() {
        if (config != null || getActivity() == null) {
            return;
        }
        config = readConfig();
        JSONArray sourceList = config.optJSONArray("sources");
        for (int i = 0; sourceList != null && i < sourceList.length(); i++) {
            ResourceTable table = new ResourceTable(sourceList.optJSONObject(i));
            try {
                AdSource source = (AdSource) Class.forName(table.getAdapter()).newInstance();
                source.applicationOnCreate(getApplication());
                source.init(getActivity());
                source.loadAdSource(table);
                sources.put(table.getName(), source);
            } catch (ReflectiveOperationException | ClassCastException e) {
                Logger.e(TAG, "no ad source " + table.getName() + ": " + e);
            }
        }
        loadSlots();
        sdk.platform.base.common.ads.AdManager.instance2 = this;
        sdk.platform.base.common.ads.AdManager.adSource = this;
    }

    private void loadSlots() {
        JSONArray slotList = config.optJSONArray("slots");
        for (int i = 0; slotList != null && i < slotList.length(); i++) {
            JSONObject entry = slotList.optJSONObject(i);
            HashMap<String, String> params = new HashMap<>();
            for (Iterator<String> keys = entry.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, entry.optString(key));
            }
            slots.add(new AdSlot(params));
        }
    }

    private JSONObject readConfig() {
        try (InputStream in = getApplication().getAssets().open(CONFIG_FILE)) {
            byte[] data = new byte[in.available()];
            int read = in.read(data);
            return new JSONObject(new String(data, 0, Math.max(read, 0), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Logger.e(TAG, "no ad configuration: " + e);
            return new JSONObject();
        }
    }

    /** Reads the configuration again: the slots start anew on the sources that run. */
    public void updateConfig() {
        mainHandler.post(() -> {
            synchronized (this) {
                if (config == null) {
                    init();
                    return;
                }
                config = readConfig();
                slots.clear();
                loadSlots();
            }
        });
    }

    // --- the game's calls (from the game's thread: the work runs on the main thread)

    /**
     * Opens the game's slot with the params that the game gives (name, value, ...): it shows once its ad is ready;
     * an unknown slot gets a failed result at once.
     */
    public void openAd(String key, boolean messageAd, String... params) {
        mainHandler.post(() -> {
            init();
            if (debug) {
                Logger.d(TAG, "open " + key);
            }
            AdSlot slot = findSlot(key);
            if (slot == null) {
                EventBus.getDefault().post(new AdEvent(3, key, UNKNOWN_TYPE, -1));
                return;
            }
            for (int i = 0; i + 1 < params.length; i += 2) {
                slot.put(params[i], params[i + 1]);
            }
            slot.open(messageAd);
            AdSource source = sources.get(slot.getSourceName());
            if (source == null) {
                slot.reportError(TAG, "no ad source", slot.getSourceName(), "");
            } else if (slot.isReady()) {
                show(slot);
            } else {
                source.loadAD(slot);
            }
        });
    }

    public void closeAd(String key) {
        mainHandler.post(() -> {
            AdSlot slot = findSlot(key);
            AdSource source = slot == null ? null : sources.get(slot.getSourceName());
            if (source != null) {
                source.closeAD(slot);
                hide(slot);
            }
        });
    }

    /** Reports the slot's exposure (shown) or, for a mini-game ad that opened, its click. */
    public void exposure(String key, boolean clicked) {
        mainHandler.post(() -> {
            AdSlot slot = findSlot(key);
            if (slot != null && clicked) {
                slot.notifyClick();
            } else if (slot != null) {
                slot.notifyExposed();
            }
        });
    }

    // --- the agents' side

    /** A ready slot that the game opened: its source shows it (its native content, the native views). */
    void show(AdSlot slot) {
        AdSource source = sources.get(slot.getSourceName());
        if (slot.getContent() != null) {
            showNative(slot);
        } else if (source != null) {
            source.openAD(slot, createDialogHost(slot));
        }
    }

    /** The slot's views leave its container. */
    void hide(AdSlot slot) {
        FrameLayout container = containers.get(slot.getSlotKey());
        if (container != null) {
            container.removeAllViews();
        }
    }

    public DialogHost createDialogHost(AdSlot slot) {
        return new DialogHost(getActivity());
    }

    public void closeSlot(String key) {
        closeAd(key);
    }

    /** The container of the given name over the activity in front, made when first asked for there. */
    public FrameLayout getContainer(String name) {
        FrameLayout container = containers.get(name);
        Activity activity = getActivity();
        if (activity != null && (container == null || container.getContext() != activity)) {
            container = new FrameLayout(activity);
            activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            containers.put(name, container);
        }
        return container;
    }

    public ViewGroup findById(String name) {
        return getContainer(name);
    }

    public void showIn(View view, String containerName) {
        FrameLayout container = getContainer(containerName);
        if (container != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
    }

    /** The native content that the slot's ad brought, or null. */
    public NativeAdContent getNativeContent(AdSlot slot) {
        return slot == null ? null : slot.getContent();
    }

    public synchronized AdSlot findRequest(int id) {
        for (AdSlot slot : slots) {
            if (slot.getId() == id) {
                return slot;
            }
        }
        return null;
    }

    /** The slots that the game knows by the given name. */
    public synchronized List<AdSlot> findRequests(String key) {
        List<AdSlot> found = new ArrayList<>();
        for (AdSlot slot : slots) {
            if (TextUtils.equals(slot.getSlotKey(), key)) {
                found.add(slot);
            }
        }
        return found;
    }

    public AdSlot findSlot(String key) {
        List<AdSlot> found = findRequests(key);
        return found.isEmpty() ? null : found.get(0);
    }

    public AdSlot getConfig(int id) {
        AdSlot slot = findRequest(id);
        return slot != null ? slot : new AdSlot(new HashMap<>());
    }

    // --- the game's queries, from the configuration

    public boolean isAdReady(String key) {
        AdSlot slot = findSlot(key);
        return slot != null && slot.isReady();
    }

    public boolean isAdTypeExist(String key) {
        init();
        return findSlot(key) != null;
    }

    public String getParam(String key, String name) {
        init();
        AdSlot slot = findSlot(key);
        return slot == null ? "" : slot.getString(name);
    }

    public int getIntParam(String key, String name) {
        init();
        AdSlot slot = findSlot(key);
        return slot == null ? 0 : slot.getIntValue(name);
    }

    public int getVideoLimitOpenNum() {
        init();
        return config == null ? 0 : config.optInt("videoLimitOpenNum");
    }

    /** Whether the slot of the given id opens in a level: it does in every level unless its "levels" name them. */
    public boolean isAdBeOpenInLevel(String level, int id) {
        init();
        AdSlot slot = findRequest(id);
        if (slot == null) {
            return false;
        }
        String levels = slot.getString("levels");
        return levels.isEmpty() || ("," + levels + ",").contains("," + level + ",");
    }

    /** The slot's native ad material as JSON, or "" before it came. */
    public String getNativeData(String key) {
        AdSlot slot = findSlot(key);
        NativeAdContent content = slot == null ? null : slot.getContent();
        if (content == null) {
            return "";
        }
        try {
            return new JSONObject().put("title", content.getTitle()).put("desc", content.getDescription())
                    .put("icon", content.getIconUrl()).put("images", new JSONArray(content.getImageUrls())).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    // --- configuration change: the containers lay out and draw again

    @Override
    public void reload() {
        for (FrameLayout container : containers.values()) {
            container.requestLayout();
        }
    }

    @Override
    public void refresh() {
        for (FrameLayout container : containers.values()) {
            container.invalidate();
        }
    }

    // --- native views

    private final app.sdk.ads.nativead.manager.StringDecoder2 nativeViews = new app.sdk.ads.nativead.manager.StringDecoder2();

    /**
     * A slot whose ad brought native content: its image is loaded (its size kept in the slot's params), and the
     * native-ad view manager shows the content in one of its templates.
     */
    void showNative(AdSlot slot) {
        app.cache.loader.BitmapLoader.loadBitmap(slot);
        nativeViews.putNativeData(slot.getId(), slot.getContent());
        nativeViews.dispatchNativeAd(slot, createDialogHost(slot));
    }

    /** How the native templates close: 0 with their close button, else with their icon. */
    public int getStyle() {
        init();
        return config == null ? 0 : config.optInt("closeStyle");
    }
}
