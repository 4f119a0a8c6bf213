/*
 * Bridges the AnalyticsPlugin interface to the Umeng analytics and game SDKs. applicationOnCreate
 * pre-initializes UMConfigure with an app key from the manifest meta-data and
 * DeviceInfo.getDeviceKey as channel. init then calls SdkBridge.initialize once and sets inited,
 * which gates the activity pause, resume and destroy callbacks. Events pass through
 * SdkBridge.convertMap, and one event type has a value turned into an Integer, before
 * MobclickAgent.onEventObject. Game calls go to UMGameAgent, with pay sources remapped by
 * convertPayType.
 */
package com.f.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.adid.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.common.plugin.AnalyticsPlugin;
import u8975u77d8u8070u77d8u7e92.u8975u6b1au77d8u6b1au7e92.u8975u6b1au77d8u6b1au7e92.u8975u77d8u8070u77d8u7e92.SdkBridge;
import app.asset.cipher.ContextUtils;
import app.asset.cipher.Logger;
import sdk.crypto.strings.runtime.codec.StringDecoder3;
import app.crypto.strings.StringDecryptor;

public class UmengAdapter extends AnalyticsPlugin {
    /**
     * Holds null, so any log written with this tag has no tag text.
     */
    public static final String TAG = null;
    /**
     * Until init runs, onPause, onResume and onDestroy return early; page and event calls are not
     * gated by it.
     */
    private boolean inited = false;

    @Override
    public void applicationOnCreate(Application app) {
        Context ctx = app;
        String appKey = ContextUtils.getMetaData(app, StringDecryptor.decrypt(new byte[]{}, 137));
        String channel = DeviceInfo.getDeviceKey();
        // Only pre-initializes; the full setup is left to init through SdkBridge.
        UMConfigure.preInit(ctx, appKey, channel);
    }

    @Override
    public void applicationAttachBaseContext(Application app) {
    }

    @Override
    public void setDebugMode(boolean b) {
    }

    @Override
    public boolean init(Context context) {
        if (!inited) {
            SdkBridge.initialize(context);
        }
        // Set after the guarded call, so repeated init calls skip SdkBridge.initialize.
        inited = true;
        return true;
    }

    /**
     * Returns two slots: device id at 0 and MAC at 1. Both stay null when context is null. If the
     * device-id lookup throws, the MAC is not tried either.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] info = new String[2];
        if (context != null) {
            try {
                info[0] = DeviceConfig.getDeviceIdForGeneral(context);
                info[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return info;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
        if (!inited) {
            return;
        }
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        if (!inited) {
            return;
        }
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        if (!inited) {
            return;
        }
        // Destroying any activity reports the process as killed to Umeng.
        MobclickAgent.onKillProcess(activity);
    }

    @Override
    public void onPageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    @Override
    public void onPageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }

    @Override
    public void event(Context context, String eventType) {
        // Passes a null map, so what is sent depends on how SdkBridge.convertMap treats null.
        event(context, eventType, (HashMap) null);
    }

    @Override
    public void event(Context activity, String eventType, String eventId) {
        HashMap map = new HashMap();
        // The event type doubles as the map key: event(ctx, "level", "3") sends {level=3} under
        // event "level".
        map.put(eventType, eventId);
        this.event(activity, eventType, map);
    }

    @Override
    public void event(Context activity, String eventType, HashMap<String, String> in) {
        HashMap map = SdkBridge.convertMap(in);
        Logger.log(StringDecryptor.decrypt(new byte[]{}, 76), StringDecoder3.decrypt(new byte[]{}, 246) + eventType + StringDecryptor.decrypt(new byte[]{}, 161) + map);
        String key;
        // For one event type that carries a given entry, a string value is read, one entry is
        // removed and an Integer is put in its place. A missing or non-numeric value makes
        // parseInt throw; the throw is caught and printed, and the event is still sent with any
        // removal already done.
        if (TextUtils.equals(eventType, StringDecryptor.decrypt(new byte[]{}, 70)) && map.containsKey(StringDecryptor.decrypt(new byte[]{}, 7))) {
            try {
                key = (String) map.get(StringDecryptor.decrypt(new byte[]{}, 233));
                map.remove(StringDecoder3.decrypt(new byte[]{}, 41));
                map.put(StringDecryptor.decrypt(new byte[]{}, 52), Integer.parseInt(key));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // An empty map is sent as null rather than as an empty map.
        if (map.size() == 0) {
            MobclickAgent.onEventObject(activity, eventType, null);
        } else {
            MobclickAgent.onEventObject(activity, eventType, map);
        }
    }

    @Override
    public void use(String item, int amount, double price) {
        UMGameAgent.use(item, amount, price);
    }

    @Override
    public void eventValue(Context context, String eventId, HashMap<String, String> maps, int value) {
        MobclickAgent.onEventValue(context, eventId, maps, value);
    }

    @Override
    public void buy(String item, int amount, double price) {
        UMGameAgent.buy(item, amount, price);
    }

    @Override
    public void pay(double cash, double coin, int source) {
        UMGameAgent.pay(cash, coin, convertPayType(source));
    }

    @Override
    public void pay(double usd, String item, int amount, double cash, int source) {
        UMGameAgent.pay(usd, item, amount, cash, convertPayType(source));
    }

    @Override
    public void bonus(double coin, int source) {
        // Unlike pay, both bonus overloads pass source to Umeng without convertPayType.
        UMGameAgent.bonus(coin, source);
    }

    @Override
    public void bonus(String item, int amount, double coin, int source) {
        UMGameAgent.bonus(item, amount, coin, source);
    }

    @Override
    public void startLevel(String s) {
        UMGameAgent.startLevel(s);
    }

    @Override
    public void finishLevel(String s, String t) {
        // The second argument is dropped; only the level name reaches Umeng, as in failLevel.
        UMGameAgent.finishLevel(s);
    }

    @Override
    public void failLevel(String s, String t) {
        UMGameAgent.failLevel(s);
    }

    @Override
    public void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    @Override
    public void profileSignIn(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }

    @Override
    public void profileSignIn(String provider, String userId) {
        MobclickAgent.onProfileSignIn(provider, userId);
    }

    @Override
    public void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void setFirstLaunchEvent(Context context, List<String> list) {
        MobclickAgent.setFirstLaunchEvent(context, list);
    }

    @Override
    public void setOpenGLContext(GL10 gl) {}

    // Maps source ids 1..29 to 21..49 and 100..149 to 50..99; anything else becomes 1
    private static int convertPayType(int i) {
        // Examples: 5 becomes 25, 120 becomes 70, while 30, 0 and 150 all become 1.
        if (i >= 1 && i <= 29) {
            i += 20;
        } else if (i >= 100 && i < 150) {
            i = i + 50 - 100;
        } else {
            i = 1;
        }

        if (i <= 0 || i >= 100) {
            i = 1;
        }

        return i;
    }
}
