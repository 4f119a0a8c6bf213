/*
 * Creates one shared initializer on first request and uses it to start the ad SDK at most once,
 * record whether start-up succeeded and when, and notify one registered callback. init checks its
 * arguments and marks the instance as started before it configures the shared AdManager, builds
 * the SDK config and hands the SDK a callback. That callback's success path, and a failure
 * carrying one specific code, both set the success flag, stamp the time and fire the callback.
 * Callers poll isInitSuccess and getInitTime, or register a callback beforehand.
 */
package ads.sdk.init;

import android.app.Application;

import androidx.annotation.NonNull;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;

import ads.base.agent.AdManager;
import app.asset.cipher.Logger;
import app.crypto.strings.StringDecoder;

/**
 * 封装 VivoAdManager 的初始化逻辑，并提供单例模式访问。
 * <p>
 * 该类提供了一个单例方法来初始化广告管理器，确保在应用中只初始化一次，并提供初始化成功的回调接口。
 * 通过 `InitCallback` 接口，可以通知初始化成功。
 * </p>
 */
public class AdSdkInitializer {

    // 单例实例
    private static AdSdkInitializer instance;
    // 是否已初始化
    private boolean inited = false;
    // 初始化是否成功
    private boolean initSuccess = false;
    // 初始化时间（毫秒）
    private long initTime;

    // 初始化回调接口
    private InitCallback initCallback;

    /**
     * 初始化回调接口，定义初始化成功的回调方法。
     */
    public interface InitCallback {
        /**
         * Fired from either SDK result path, and only if a callback is registered at the moment
         * the SDK reports.
         */
        void onSuccess();
    }

    /**
     * 获取单例实例。
     * <p>
     * 如果实例尚未创建，则创建并返回一个新的实例。
     * </p>
     *
     * @return 单例实例
     */
    public static AdSdkInitializer getInstance() {
        // All state lives on this one instance, so every caller sees the same flags, time and
        // callback.
        if (instance == null) {
            instance = new AdSdkInitializer();
        }
        return instance;
    }

    /**
     * 获取初始化时间。
     * <p>
     * 返回初始化的时间戳（毫秒），如果未初始化，则返回0。
     * </p>
     *
     * @return 初始化时间（毫秒）
     */
    public long getInitTime() {
        // Stays 0 until a success report, or a failure with code 402133, stamps
        // System.currentTimeMillis().
        return initTime;
    }

    /**
     * 初始化广告管理器。
     * <p>
     * 该方法用于初始化广告管理器，传入应用的上下文和媒体ID。
     * </p>
     *
     * @param application 应用上下文
     * @param mediaId 媒体ID
     */
    public void init(Application application, String mediaId) {
        // Invalid input returns silently without setting inited, so a later valid call can still
        // run. For example, a null application or a one-character id like "7" is rejected. Because
        // inited is set before the SDK call, a failure with any other code leaves this instance
        // unable to retry.
        if (!inited && application != null && mediaId != null && mediaId.length() >= 2) {
            inited = true;

            // 设置调试模式
            AdManager.getInstance().setDebug(true);
            AdManager.getInstance().setAdType(1);

            // 构建广告配置
            VAdConfig vAdConfig = new VAdConfig.Builder()
                    .setMediaId(mediaId)
                    .setDebug(false)
                    .setCustomController(new VCustomController() {

                    })
                    .build();

            // 初始化广告管理器
            VivoAdManager.getInstance().init(application, vAdConfig, new VInitCallback() {
                @Override
                public void failed(@NonNull VivoAdError vivoAdError) {
                    // 初始化失败时打印错误信息
                    Logger.e2(StringDecoder.decode(new byte[]{}, 198), StringDecoder.decode(new byte[]{}, 186) + vivoAdError.toString());
                    // 错误码 402133 同样视为初始化成功
                    if (vivoAdError.getCode() == 402133) {
                        // Other failure codes only log, which leaves initSuccess false and
                        // initTime 0.
                        initSuccess = true;
                        initTime = System.currentTimeMillis();
                        if (initCallback != null) {
                            initCallback.onSuccess();
                        }
                    }
                }

                @Override
                public void suceess() {
                    // 初始化成功时输出日志
                    Logger.d2(StringDecoder.decode(new byte[]{}, 244), StringDecoder.decode(new byte[]{}, 56));
                    // The success path mirrors the 402133 path, so callers cannot tell the two
                    // apart.
                    initSuccess = true;
                    initTime = System.currentTimeMillis();
                    if (initCallback != null) {
                        initCallback.onSuccess();
                    }
                }
            });

            // 禁用日志
            VOpenLog.setEnableLog(false);
        }
    }

    /**
     * 判断是否初始化成功。
     *
     * @return 如果初始化成功返回true，否则返回false
     */
    public boolean isInitSuccess() {
        // Returns false before init, after rejected arguments, and after failures other than
        // 402133.
        return initSuccess;
    }

    /**
     * 设置初始化回调。
     * <p>
     * 当广告管理器初始化成功时，调用回调方法。
     * </p>
     *
     * @param initCallback 初始化回调接口
     */
    public void setInitCallback(InitCallback initCallback) {
        // Replaces any earlier callback, since only one is held. It is not replayed, so it must be
        // set before the SDK reports or it will miss the notification.
        this.initCallback = initCallback;
    }
}
