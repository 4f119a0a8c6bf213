/*
 * Copies stored session cookies into the WebView CookieManager and saves new cookies for a plugin.
 * from stores the application context in a static field that every instance method reads, so it
 * must be called before syncCookies, writeCookies or getDeviceInfo. syncCookies picks an
 * identifier from the SDK info's display name, falling back to device info, reads cookies stored
 * for it, splits them into name/value pairs, sets each pair against one fixed URL and flushes on
 * API 21 and later.
 */
package com.vivo.unionsdk.pay2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.model.ConfigItem;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.SessionUtils;
import com.vivo.unionsdk.web.CookieHelper;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class CookieSyncer {
    private static Context appContext;

    private CookieSyncer() {
    }

    /**
     * Splits on one separator, then each piece on another; only pieces giving exactly two parts
     * are kept, the name trimmed and the value not. Since split drops trailing empty strings, a
     * piece that ends with the separator gives one part and is skipped. Duplicate names keep the
     * last value, and empty input gives an empty map.
     */
    private static Map<String, String> parseCookies(String rawCookies) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(rawCookies)) {
            return map;
        }
        for (String match : rawCookies.split(StringDecryptor.decryptString(new byte[]{} , 164))) {
            if (!TextUtils.isEmpty(match)) {
                String[] cookie = match.split(StringDecoder.decodeString(new byte[]{} , 171));
                if (cookie.length == 2) {
                    map.put(cookie[0].trim(), cookie[1]);
                }
            }
        }
        return map;
    }

    /**
     * Each call overwrites the shared context and returns the same instance.
     */
    public static CookieSyncer from(Context context) {
        appContext = context.getApplicationContext();
        return Holder.getInstance();
    }

    public String getDeviceInfo() {
        return SessionUtils.getDeviceInfo(appContext);
    }

    /**
     * A null listener returns with no work; otherwise onFinished runs on every path, explicitly
     * when no identifier is found and through finally inside the try block.
     */
    public void syncCookies(CookieSyncCallback listener) {
        if (listener == null) {
            return;
        }
        String vaid = null;
        ConfigItem item = CookieHelper.parseSdkInfo(StringDecoder.decodeString(new byte[]{} , 189));
        // With no item, vaid stays null and the check below ends the call.
        if (item != null) {
            vaid = item.getDisplayName2();
            // The device-info fallback is logged and passed to AccountManager.showMessage.
            if (TextUtils.isEmpty(vaid)) {
                vaid = SessionUtils.getDeviceInfo(appContext);
                Logger.error(StringDecryptor.decryptString(new byte[]{} , 8),
                        StringDecryptor.decryptString(new byte[]{} , 68) + vaid);
                AccountManager.getInstance().showMessage(vaid);
            }
        }
        if (TextUtils.isEmpty(vaid)) {
            Logger.error(StringDecoder.decodeString(new byte[]{} , 185),
                    StringDecryptor.decryptString(new byte[]{} , 35));
            listener.onFinished();
            return;
        }
        try {
            String cookies = SessionUtils.readCookies(appContext, vaid);
            if (TextUtils.isEmpty(cookies)) {
                // This return still runs the finally block, so the listener is notified.
                return;
            }
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookie acceptance is switched on before any cookie is set.
            cookieManager.setAcceptCookie(true);
            for (Map.Entry<String, String> entry : parseCookies(cookies).entrySet()) {
                CookieManager.getInstance().setCookie(StringDecryptor.decryptString(new byte[]{} , 42),
                        entry.getKey() + StringDecoder.decodeString(new byte[]{} , 82) + entry.getValue());
            }
            // flush is only called on API 21 and later.
            if (Build.VERSION.SDK_INT >= 21) {
                CookieManager.getInstance().flush();
            }
        } catch (Exception e) {
            Logger.warn(StringDecryptor.decryptString(new byte[]{} , 116),
                    StringDecoder.decodeString(new byte[]{} , 42) + e.toString());
        } finally {
            listener.onFinished();
        }
    }

    /**
     * Returns false when the plugin info is null, its display name or the cookies are empty, or
     * saving throws; refresh runs after every save that does not throw, even an unsuccessful one,
     * and the result is the save's return value.
     */
    public boolean writeCookies(ConfigItem pluginInfo, String cookies) {
        boolean result = false;
        String displayName = pluginInfo != null ? pluginInfo.getDisplayName2() : null;
        if (!TextUtils.isEmpty(displayName) && !TextUtils.isEmpty(cookies)) {
            try {
                boolean saved = SessionUtils.saveCookies(appContext, displayName, cookies);
                SessionUtils.refresh(appContext, displayName);
                result = saved;
                return result;
            } catch (Exception e) {
                Logger.error(StringDecoder.decodeString(new byte[]{} , 154),
                        StringDecoder.decodeString(new byte[]{} , 104) + e.toString());
            }
        }
        return result;
    }

    public static final class Holder {
        private static final CookieSyncer instance = new CookieSyncer();

        public static CookieSyncer getInstance() {
            return instance;
        }
    }
}
