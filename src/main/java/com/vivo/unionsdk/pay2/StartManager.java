/*
 * Keeps the context, app id and config given to init and starts the SDK through SystemInfo's
 * launcher. init must be called before startSdk, because startSdk calls getPackageName on the
 * stored context, which is null until then. startSdk also records that a start happened and fills
 * one report map.
 */
package com.vivo.unionsdk.pay2;

import android.content.Context;

import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.AppInfo2;
import com.vivo.unionsdk.utils.Logger;

import java.util.HashMap;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class StartManager {
    private Context appContext;
    private String appId;
    private VivoConfigInfo configInfo;
    private boolean started;

    private StartManager() {
        started = false;
    }

    public static StartManager getInstance() {
        return Holder.instance;
    }

    public void init(Context context, String str, VivoConfigInfo vivoConfigInfo) {
        appContext = context.getApplicationContext();
        appId = str;
        configInfo = vivoConfigInfo;
    }

    /**
     * Returns z when direct mode is on or z is true; only when both are false does the stored flag
     * decide. Example: z false with direct mode off returns started, so false before startSdk and
     * true after.
     */
    public boolean resolveStarted(boolean z) {
        return (!AppInfo2.isDirectMode() && !z) ? started : z;
    }

    public void startSdk() {
        // Set before launching, so resolveStarted reports true even if launch throws.
        started = true;
        Logger.info(StringDecryptor.decryptString(new byte[]{} , 12),
                StringDecoder.decodeString(new byte[]{} , 65));
        SystemInfo.getInstance().getLauncher().launch(appContext, appId, false, configInfo);
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecryptor.decryptString(new byte[]{}, 66),
                StringDecoder.decodeString(new byte[]{} , 114));
        PayReporter.fillParams(hashMap, appContext, 1, appContext.getPackageName(), null);
    }

    public static class Holder {
        public static StartManager instance = new StartManager();
    }
}
