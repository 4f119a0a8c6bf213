/*
 * Fans app lifecycle, level, payment and event calls out to a list of AnalyticsPlugin instances,
 * and mirrors several of them to AnalyticsSdk through trackBehavior. The plugin list is filled
 * only by applicationAttachBaseContext. It reads descriptor XML through ResourceLoader, collects
 * class names and reflectively instantiates those that implement AnalyticsPlugin, so calls made
 * before it reach no plugin. init runs plugin setup and its startup events once per instance,
 * guarded by initialized. The event overloads route into each other, and the map overload does the
 * per-recipient copying and the SDK forwarding.
 */
package com.go.it;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.analytics2.AnalyticsSdk;
import app.cache.facade.CacheFacade;
import app.common.base.security.singleton.SingletonBase;
import app.asset.cipher.MmkvStore;
import app.asset.cipher.ResourceLoader;
import app.asset.cipher.SessionTimer;
import app.common.plugin.AnalyticsPlugin;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import com.adid.DeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class AnalyticsManager extends SingletonBase {

    /**
     * Instances created by loadPlugin; the forwarding methods iterate this in insertion order.
     */
    private final List<AnalyticsPlugin> plugins = new ArrayList<AnalyticsPlugin>();
    private int initState = -1;
    /**
     * Set before any plugin is initialised, so a second init call does nothing even if the first
     * one threw part-way.
     */
    private boolean initialized = false;

    // Reads the plugin descriptors and instantiates every class named in them.
    private void loadPlugins(Context context) {
        // Holds class names, separate from the plugins field of instances; the contains check
        // keeps each name once, so two descriptors naming the same class yield one instance.
        List<String> plugins = new ArrayList<String>();

        try {
            // The descriptor location comes from CacheFacade under a decrypted key; null or empty
            // content returns before any plugin is loaded.
            List<String> xmlContents = ResourceLoader.loadContent(context, CacheFacade.getInstance()
                .get(StringDecryptor.decryptString(new byte[]{}, 198)));

            if (xmlContents == null || xmlContents.size() == 0) {
                return;
            }

            for (String xmlString : xmlContents) {
                DocumentBuilderFactory factory = DocumentBuilderFactory
                    .newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document document = builder.parse(new ByteArrayInputStream(
                    xmlString.getBytes()));

                Element rootElement = document.getDocumentElement();

                if (rootElement == null) {
                    continue;
                }

                // Only the first element with the decrypted tag name is read; item(0) returns null
                // when there is none, which skips that descriptor.
                Element pluginName = (Element) rootElement
                    .getElementsByTagName(StringDecryptor.decryptString(new byte[]{},
                        21)).item(0);

                if (pluginName != null) {
                    if (!plugins.contains(pluginName.getTextContent())) {
                        plugins.add(pluginName.getTextContent());
                    }
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        catch (SAXException e) {
            e.printStackTrace();
        }

        // This loop runs after the try, so if the second of three descriptors throws a
        // SAXException, the class named in the first is still loaded while the third is never
        // parsed.
        for (String plugin : plugins) {
            loadPlugin(plugin, context);
        }
    }

    private void loadPlugin(String className, Context context) {
        if (className == null) {
            return;
        }
        // Classes are resolved with the loader that loaded this class.
        ClassLoader loader = getClass().getClassLoader();
        try {
            Class<AnalyticsPlugin> parent = AnalyticsPlugin.class;
            Class<?> pluginClass = loader.loadClass(className);
            // Classes that don't implement AnalyticsPlugin are skipped silently. newInstance needs
            // an accessible no-argument constructor, and any exception from loading or
            // constructing leaves that class unregistered with nothing logged.
            if (parent.isAssignableFrom(pluginClass)) {
                AnalyticsPlugin plugin = (AnalyticsPlugin) pluginClass
                    .newInstance();
                plugins.add(plugin);
            }
        }
        catch (Exception e) {

        }

    }

    public static AnalyticsManager getInstance() {
        // Looked up from SingletonBase keyed by this class, then cast.
        return (AnalyticsManager) SingletonBase.getInstance(AnalyticsManager.class);
    }

    // initState: -1 not checked yet, 0 SDK unavailable, 1 SDK available.
    public void trackBehavior(String event, HashMap<String, String> parameters) {
        // The probe runs on the first call only; a failure leaves initState at 0, so the SDK is
        // never probed again and later events skip it.
        if (initState == -1) {
            initState = 0;

            // Catching Throwable also covers errors such as the SDK class being absent at runtime.
            try {
                AnalyticsSdk.getInstance();
                initState = 1;
            }
            catch (Throwable tr) {
                tr.printStackTrace();
            }
        }

        if (initState == 1) {
            AnalyticsSdk.getInstance().keyBehaviorEvent(event, parameters);
        }
    }

    public void activityOnActivityResult(Activity activity, int requestCode,
                                         int resultCode, Intent intent) {
        // Lifecycle callbacks only forward to plugins; none of them reach the SDK.
        for (AnalyticsPlugin plugin : plugins) {
            plugin.onActivityResult(activity, requestCode, resultCode, intent);
        }
    }

    public void activityOnCreate(Activity activity) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.onCreate(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.onDestroy(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.onPause(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.onResume(activity);
        }
    }

    public void applicationAttachBaseContext(Application application,
                                             Context context) {
        // This is the only place plugins get loaded, so other forwarding calls have no effect
        // until it runs; each call appends the instances it creates to the list.
        loadPlugins(application);
        for (AnalyticsPlugin plugin : plugins) {
            plugin.applicationAttachBaseContext(application);
        }
    }

    public void applicationOnCreate(Application application) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.applicationOnCreate(application);
        }
    }

    public void bonus(double amount, int type) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.bonus(amount, type);
        }
    }

    public void bonus(String event, int num, double amount, int type) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.bonus(event, num, amount, type);
        }
    }

    public void buy(String id, int num, double money) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.buy(id, num, money);
        }
    }

    public void crashUpload(String crashInfo,
                            HashMap<String, Object> customParam) {
        // The try wraps the whole loop, so a plugin that throws stops delivery to the plugins
        // after it.
        try {
            for (AnalyticsPlugin plugin : plugins) {
                plugin.crashUpload(crashInfo, customParam);
            }
        }
        catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public void event(Context context, String event) {

        // Events starting with a decoded prefix get session-timing parameters and go through the
        // map overload instead of the plain plugin call.
        if (!TextUtils.isEmpty(event) && event.startsWith(StringDecoder.decode(new byte[]{}, 224))) {
            HashMap<String, String> map = new HashMap<String, String>();

            int duration = SessionTimer.shared().secondsSinceLastSeen();

            // Durations above 40 are reported capped and flagged; the raw value is always added.
            if (duration > 40) {
                // For a duration of 55, this key gets "40", the flag key is set, and the
                // raw-duration key below gets "55". For 12, the else branch puts "12" and the raw
                // key also gets "12".
                map.put(StringDecoder.decode(new byte[]{}, 24), 40 + "");
                map.put(StringDecryptor.decryptString(new byte[]{}, 136), StringDecoder.decode(new byte[]{}, 187));
            } else {
                map.put(StringDecryptor.decryptString(new byte[]{}, 6), duration + "");
            }

            map.put(StringDecryptor.decryptString(new byte[]{}, 146), duration + "");

            // Returning here keeps prefixed events out of the single-argument plugin call below.
            event(context, event, map);
            return;
        }

        for (AnalyticsPlugin plugin : plugins) {
            plugin.event(context, event);
        }

        // Plain events reach the SDK with null parameters.
        trackBehavior(event, null);
    }

    public void event(Context context, String key, String value) {
        // A null value falls back to the single-argument overload, which still adds timing
        // parameters if key carries the prefix.
        if (value == null) {
            event(context, key);
        } else {
            for (AnalyticsPlugin plugin : plugins) {
                plugin.event(context, key, value);
            }
            HashMap<String, String> map = new HashMap<>(1);
            // The SDK receives a one-entry map in which key serves as both the event name and the
            // parameter name.
            map.put(key, value);
            trackBehavior(key, map);
        }

    }

    public void event(Context context, String event, HashMap<String, String> map) {
        try {
            // Copying a null map throws, and the catch below swallows it, so nothing is sent to
            // plugins or the SDK.
            HashMap<String, String> parameters = new HashMap<String, String>(map);
            for (AnalyticsPlugin plugin : plugins) {
                // Each plugin and the SDK get their own copy, so one recipient editing its map
                // can't change what the others see.
                plugin.event(context, event, new HashMap<>(parameters));
            }
            trackBehavior(event, new HashMap<>(parameters));
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public void eventValue(Context context, String event,
                           HashMap<String, String> hashMap, int valueNumber) {
        // Plugins receive the caller's map itself, and no SDK call is made.
        for (AnalyticsPlugin plugin : plugins) {
            plugin.eventValue(context, event, hashMap, valueNumber);
        }
    }

    public void failLevel(String level, String reason) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.failLevel(level, reason);
        }
        // The SDK event name is a decrypted prefix followed by level; a null level appends the
        // text "null".
        trackBehavior(StringDecryptor.decryptString(new byte[]{}, 37) + level, null);
    }

    public void finishLevel(String level, String userData) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.finishLevel(level, userData);
        }
        // Uses the same naming scheme as failLevel with a different decoded prefix.
        trackBehavior(StringDecoder.decode(new byte[]{}, 240) + level, null);
    }

    public void init(Context context) {
        if (!initialized) {
            initialized = true;
            for (AnalyticsPlugin plugin : plugins) {
                plugin.init(context);
            }

            if (MmkvStore.getInt(StringDecoder.decode(new byte[]{}, 213), 0) == 0) {
                MmkvStore.putInt(StringDecoder.decode(new byte[]{}, 175), 1);
                event(context, StringDecryptor.decryptString(new byte[]{}, 188));
            }
            event(context, StringDecryptor.decryptString(new byte[]{}, 186));
        }
    }

    public void limitedEvent(Context context, String key,
                             HashMap<String, String> hashMap) {

        // Device details are written into the caller's map, so a non-null map passed in comes back
        // modified.
        if (hashMap == null) {
            hashMap = new HashMap<String, String>();
        }

        String wifiName = DeviceInfo.getWifiSsid();
        hashMap.put(StringDecoder.decode(new byte[]{}, 110), wifiName);

        String volume = DeviceInfo.getMusicVolume() + "";
        hashMap.put(StringDecryptor.decryptString(new byte[]{}, 161), volume);

        String chargeStatue = DeviceInfo.getChargingSource() + "";
        hashMap.put(StringDecoder.decode(new byte[]{}, 53), chargeStatue);

        String batteryLevel = DeviceInfo.getBatteryLevel() + "";
        hashMap.put(StringDecoder.decode(new byte[]{}, 192), batteryLevel);

        // All plugins share this one map instance, and nothing is sent to the SDK.
        for (AnalyticsPlugin plugin : plugins) {
            plugin.event(context, key, hashMap);
        }

    }

    public void onPageEnd(String pageName) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.onPageEnd(pageName);
        }
    }

    public void onPageStart(String pageName) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.onPageStart(pageName);
        }
    }

    public void pay(double cash, double gift, int type) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.pay(cash, gift, type);
        }
    }

    public void pay(double cash, String item, int number, double price,
                    int type) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.pay(cash, item, number, price, type);
        }
    }

    public void profileSignIn(String id) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.profileSignIn(id);
        }
    }

    public void profileSignIn(String la, String id) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.profileSignIn(la, id);
        }
    }

    public void profileSignOff() {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.profileSignOff();

        }
    }

    public void realTimeUpload(String crashInfo,
                               HashMap<String, Object> customParam) {
        // As in crashUpload, one throwing plugin stops delivery to the plugins after it.
        try {
            for (AnalyticsPlugin plugin : plugins) {
                plugin.realTimeUpload(crashInfo, customParam);
            }
        }
        catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public void setAccountId(String accountId) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.setAccountId(accountId);
        }
    }

    public void setFirstLaunchEvent(Context context, List<String> events) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.setFirstLaunchEvent(context, events);
        }
    }

    public void setOpenGLContext(GL10 gl) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.setOpenGLContext(gl);
        }
    }

    public void setPlayerLevel(int level) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.setPlayerLevel(level);
        }

        // The level is appended as decimal text; for example, level 7 gives the decrypted prefix
        // followed by "7".
        trackBehavior(StringDecryptor.decryptString(new byte[]{}, 166) + level, null);
    }

    public void startLevel(String level) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.startLevel(level);
        }
        // Same naming scheme as setPlayerLevel, with its own decrypted prefix.
        trackBehavior(StringDecryptor.decryptString(new byte[]{}, 75) + level, null);
    }

    public void trackCommonParameter(Map<String, Object> commonParameterMap) {
        for (AnalyticsPlugin plugin : plugins) {
            // The map is passed unchanged and shared by every plugin.
            plugin.trackCommonParameter(commonParameterMap);
        }
    }

    public void trackCustomParameter(String customData) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.trackCustomParameter(customData);
        }
    }

    public void use(String id, int num, double price) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.use(id, num, price);
        }
    }

}
