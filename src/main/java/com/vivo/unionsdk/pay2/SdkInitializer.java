/*
 * Process-wide singleton that starts the SDK and picks which SdkInterface implementation serves
 * calls. startLogin checks its preconditions, initializes helpers and managers in a fixed order,
 * then initConfig derives channelFlag from a stored setting, the app type and StartManager.
 * getChannel lazily builds GameSdkImpl or DefaultSdkImpl from that flag. init and initConfig both
 * ask ConfigManager to load this app's config and let PackageStatusCallback save a per-build
 * status key. Two time-window checks let callers reject calls repeated within one or two seconds.
 */
package com.vivo.unionsdk.pay2;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.SdkBootstrap;
import com.vivo.unionsdk.SettingsStore;
import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.channel.ChannelManager;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.sdkimpl.DefaultSdkImpl;
import com.vivo.unionsdk.sdkimpl.GameSdkImpl;
import com.vivo.unionsdk.sdkimpl.SdkInterface;
import com.vivo.unionsdk.utils.AppInfo2;
import com.vivo.unionsdk.utils.ContextHelper;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.MiitHelper;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

public class SdkInitializer {
    /**
     * Time in milliseconds of the last call that isRepeatCall accepted; zero means none yet.
     */
    private long lastActionTime = 0L;
    private long lastLongActionTime = 0L;
    //SDK渠道
    private SdkInterface channel = null;
    private boolean channelFlag = false;
    /**
     * Set by startLogin when the configured process name does not match the running process;
     * nothing in this class clears it.
     */
    private boolean processMismatch = false;
    private static SdkInitializer instance;

    private SdkInitializer() {

    }

    /**
     * 单例模式
     */
    public static synchronized SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    private void initConfig(Context context, VivoConfigInfo config) {
        String key = "";
        // Global builds take one stored boolean as the flag, while other builds use the negation
        // of a different stored boolean.
        if (AppInfo2.isGlobalBuild()) {
            channelFlag = SettingsStore.getInstance(context).getBoolean(StringDecoder2.timer(new byte[]{}, 152));
            key = StringDecoder3.decode(new byte[]{}, 140);
        } else {
            channelFlag = !SettingsStore.getInstance(context).getBoolean(StringDecoder3.decode(new byte[]{}, 190));
            key = StringDecoder2.timer(new byte[]{}, 219);
        }
        // The status query only starts a load; its callback writes SettingsStore later, and
        // channelFlag above was already read before the query was issued.
        queryServerStatus(context, key);
        String message = StringDecoder2.timer(new byte[]{}, 178) + AppInfo2.isGlobalBuild()
                + StringDecoder2.timer(new byte[]{}, 101) + channelFlag;

        Logger.info(StringDecoder2.timer(new byte[]{}, 134), message);
        // App type 2 forces the flag off before StartManager gives the final value.
        if (config.getAppType() == 2) {
            channelFlag = false;
        }
        channelFlag = StartManager.getInstance().resolveStarted(channelFlag);
    }

    private void queryServerStatus(Context context, String key) {
        if (context == null) {
            return;
        }
        // The config is loaded for the app's package name, while the callback saves its result
        // under the given key.
        ConfigManager.getInstance().load(context.getPackageName(),
                new PackageStatusCallback(this, key, context));
    }


    public SdkInterface getChannel() {
        if (channel == null) {
            // channelFlag must already be resolved by initConfig; a call before startLogin sees
            // false and fixes DefaultSdkImpl.
            if (channelFlag) {
                channel = new GameSdkImpl();
            } else {
                channel = new DefaultSdkImpl();
            }
        }
        return channel;
    }

    public boolean isRepeatCall() {
        long now = System.currentTimeMillis();
        // The timestamp moves only on accepted calls, so with calls at 0, 600 and 1100 ms, the 600
        // call is a repeat and the 1100 call is accepted. A clock that reads equal to or earlier
        // than the last call never counts as a repeat.
        if (now > lastActionTime && now - lastActionTime < 1000) {
            return true;
        }
        lastActionTime = now;
        return false;
    }

    public boolean isRepeatCallLong() {
        long now = System.currentTimeMillis();
        // Same rule as isRepeatCall with a 2000 ms window and its own timestamp.
        if (now > lastLongActionTime && now - lastLongActionTime < 2000) {
            return true;
        }
        lastLongActionTime = now;
        return false;
    }

    public boolean getChannelFlag() {
        return channelFlag;
    }


    public SdkInterface resetChannel() {
        // Always replaces the channel with GameSdkImpl, whatever channelFlag holds, and leaves the
        // flag itself unchanged.
        channel = new GameSdkImpl();
        return channel;
    }


    public boolean getProcessMismatch() {
        return processMismatch;
    }


    public void init(Context context) {
        // A null context only logs a warning; init otherwise just issues the status query and
        // logs.
        if (context == null) {
            Logger.warn(StringDecoder2.timer(new byte[]{}, 241), StringDecoder3.decode(new byte[]{}, 214));
            return;
        }
        String key = "";
        if (AppInfo2.isGlobalBuild()) {
            key = StringDecoder3.decode(new byte[]{}, 84);
        } else {
            key = StringDecoder3.decode(new byte[]{}, 75);
        }

        queryServerStatus(context, key);
        String startInitMsg = StringDecoder3.decode(new byte[]{}, 152) + AppInfo2.isGlobalBuild();

        Logger.info(StringDecoder3.decode(new byte[]{}, 143), startInitMsg);
    }


    public void startLogin(Context activity, String accountInfo, boolean oprateState,
            VivoConfigInfo config) {
        if (Looper.myLooper() != activity.getMainLooper()) {
            throw new IllegalArgumentException(StringDecoder3.decode(new byte[]{}, 64));
        }

        if (config == null) {
            throw new IllegalArgumentException(StringDecoder2.timer(new byte[]{}, 255));
        }

        // Runs before the process check, so stats are configured even in a process that is later
        // skipped.
        StatsReporter.getInstance().configure(config.isPassPrivacy(), config.getAppType());
        String currentChannelName = config.getProcessName();
        // Without a configured name, the package name is used, which on Android is the default
        // name of an app's main process.
        if (TextUtils.isEmpty(currentChannelName)) {
            currentChannelName = activity.getPackageName();
        }
        //未配置时默认为1
        if (config.getAppType() == -1) {
            config.setAppType(1);
        }
        //验证是否为配置的进程
        if (!currentChannelName.equals(AppInfo2.getCurrentProcessName(activity))) {
            String processMsg = StringDecoder2.timer(new byte[]{}, 209) + currentChannelName
                    + StringDecoder2.timer(new byte[]{}, 157) + AppInfo2.getCurrentProcessName(activity);
            Logger.info(StringDecoder2.timer(new byte[]{}, 74), processMsg);
            processMismatch = true;
            return;
        }
        if (TextUtils.isEmpty(accountInfo)) {
            throw new IllegalArgumentException(StringDecoder2.timer(new byte[]{}, 171));
        }

        if (activity == null) {
            throw new IllegalArgumentException(StringDecoder3.decode(new byte[]{}, 119));
        }
        Wave.init();
        MiitHelper.initMiitLibrary();
        try {
            // A failure here is logged and initialization continues.
            ContextHelper.init(activity);
        } catch (Exception e) {
            Logger.error(StringDecoder2.timer(new byte[]{}, 241), StringDecoder3.decode(new byte[]{}, 170));
        }
        //初始化SDK
        SdkBootstrap.init(activity);
        //初始化渠道包
        ChannelManager.getInstance().init(activity);
        //初始化服务器配置
        ConfigManager.getInstance().init(activity);
        // 初始化配置
        initConfig(activity, config);

        // Uses the channel built from the flag just computed, unless an earlier getChannel or
        // resetChannel call already created one.
        getChannel().init(activity, accountInfo, oprateState, config);
    }

}
