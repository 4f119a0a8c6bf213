/*
 * Base ad-source class that holds one handler per ad format and routes each AdSlot request to a
 * handler by comparing the request's type string against decoded constants, first match winning.
 * loadAD is the load entry point: while the init handler exists but is not enabled, or a delay is
 * set, it reschedules itself through HandlerUtils, and only then dispatches. openAD, closeAD and
 * clearTimeOutAd dispatch the same way for showing, closing and timeout cleanup, but without that
 * gate. This class never assigns the handler fields, so a null handler turns its branches into
 * no-ops. The lifecycle hooks and getNativeAd are empty defaults meant to be overridden.
 */
package ads.base.platform.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.asset.cipher.HandlerUtils;
import app.asset.cipher.Logger;
import ads.base.agent.AdSlot;
import ads.base.agent.DialogHost;
import ads.base.agent.ResourceTable;
import app.dispatch.RateLimiter;
import app.dispatch.ClickListener;
import app.dispatch.EventRouter;
import app.dispatch.KeyListener;
import app.dispatch.SessionState;
import app.dispatch.TextListener;
import app.dispatch.ViewListener;
import app.ads.sdk.layout.NativeAdContent;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * 广告基类
 */
public abstract class AdSource {
    /**
     * Set by calling getLogTag during field initialization, which runs before any subclass field
     * initializer, so an override that reads subclass fields sees their default values here.
     */
    public String TAG = getLogTag();

    /**
     * Its enabled flag gates both loadAdSource and the deferral in loadAD.
     */
    public SessionState baseInitAgent; //广告源初始化
    public TextListener baseBannerAgent; //横幅广告
    /**
     * One handler serves two different type strings in loadAD, openAD and closeAD, each mapped to
     * a different callback.
     */
    public ViewListener baseIntersitialAgent; //插页广告
    public EventRouter baseSplashAgent; //开屏广告
    public ClickListener baseRewardVideoAgent;  //激励视频
    /**
     * Receives the most type strings: five branches in loadAD and eight in clearTimeOutAd.
     */
    public KeyListener baseMsgAgent;  //原生广告

    /**
     * A nonzero value defers the next loadAD by delay × 1000 ms, for example 3 gives 3000 ms; the
     * deferred run resets it to 0, so only that one load waits.
     */
    private int delayLoadAdTime = 0; //广告请求延迟加载时间（秒）

    /**
     * 获取log输出的tag
     */
    public String getLogTag() {
        // Subclasses that do not override this log under the base class's simple name.
        return AdSource.class.getSimpleName();
    }
  
    public void setDelayLoadAdTime(int delayLoadAdTime) {
        this.delayLoadAdTime = delayLoadAdTime;
    }

    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }

    /**
     * 广告源名称
     */
    public abstract String getName();

    /**
     * 初始化
     */
    public boolean init(Activity activity) {
        // The default does no work and reports success.
        return true;
    }


    /**
     * 广告位检查
     */
    public abstract void checkAD(AdSlot request);


    /**
     * Hands the resource table to the init handler only while it exists and is not yet enabled;
     * the callback is empty, so no result is acted on here.
     */
    public void loadAdSource(ResourceTable adSource) {
        if (baseInitAgent != null && !baseInitAgent.enabled) {
            baseInitAgent.handle(adSource,new SessionState.Callback2(){

            });
        }
    }

    /**
     * 广告加载，分发广告加载请求
     *
     */
    public void loadAD(final AdSlot request) {
        Logger.d(TAG, StringDecryptor.decryptString(new byte[]{}, 197) + request.getType());
        String adType = request.getType();
        //sdk尚未初始化完成或设置了延迟加载时间时，延后重新请求
        if (baseInitAgent != null && !baseInitAgent.enabled || delayLoadAdTime != 0) {
            Logger.d(TAG, request.getTag() + StringDecoder.decodeString(new byte[]{}, 100) + request.getType());
            // Waiting for init takes priority: every 2000 ms the full check reruns, and the delay
            // is not consumed until init is enabled, after which the delay branch runs once.
            if (baseInitAgent != null && !baseInitAgent.enabled) {
                HandlerUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadAD(request);
                    }
                }, 2000);
            } else {
                HandlerUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Must be cleared before re-entry, or the recursive call would hit the
                        // delay branch again and reschedule indefinitely.
                        delayLoadAdTime = 0;
                        loadAD(request);
                    }
                }, 1000 * delayLoadAdTime);
            }
            return;
        }

        // getType() is called without a null check; a null type throws NullPointerException at the
        // first equals.
        if (adType.equals(StringDecryptor.decryptString(new byte[]{}, 246))) {
            if (baseBannerAgent != null) {
                baseBannerAgent.onTextShown(request);
            }
        } else if (adType.equals(StringDecryptor.decryptString(new byte[]{}, 215))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.onViewAttached(request);
            }
        } else if (adType.equals(StringDecoder.decodeString(new byte[]{}, 90))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.onViewDetached(request);
            }
        } else if (adType.equals(StringDecoder.decodeString(new byte[]{}, 121))) {
            if (baseSplashAgent != null) {
                baseSplashAgent.handleSlot(request);
            }
        } else if (adType.equals(StringDecoder.decodeString(new byte[]{}, 156))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.onKeyDown(request);
            }
        } else if (adType.equals(StringDecoder.decodeString(new byte[]{}, 101))) {
            if (baseRewardVideoAgent != null) {
                baseRewardVideoAgent.onClick(request);
            }
        } else if (adType.equals(StringDecryptor.decryptString(new byte[]{}, 211))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.onKeyUp(request);
            }
        } else if (adType.equals(StringDecoder.decodeString(new byte[]{}, 241))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.onKeyPress(request);
            }
        } else if (adType.equals(StringDecryptor.decryptString(new byte[]{}, 82))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.onKeyLong(request);
            }
        } else if (adType.equals(StringDecryptor.decryptString(new byte[]{}, 108))
                || adType.equals(StringDecoder.decodeString(new byte[]{}, 88))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.onKeyRepeat(request);
            }
        } else {
            // Types matching no branch are reported back through the request instead of throwing.
            request.logError("", StringDecryptor.decryptString(new byte[]{}, 148));
        }
    }

    /**
     * 加载并显示广告
     */
    public void loadAndShowAD(AdSlot request) {

    }

    /**
     * 打开广告
     */
    public void openAD(final AdSlot request, DialogHost host) {
        // Unlike loadAD, nothing here waits for init or the delay; host reaches only the banner
        // and splash handlers.
        Logger.d(TAG, StringDecoder.decodeString(new byte[]{}, 224) + request.getType());
        String type = request.getType();
        if (type.equals(StringDecryptor.decryptString(new byte[]{}, 208))) {
            //该类型无需打开操作
        } else if (type.equals(StringDecoder.decodeString(new byte[]{}, 212))) {
            if (baseBannerAgent != null) {
                baseBannerAgent.onTextUpdated(request, host);
            }
        } else if (type.equals(StringDecryptor.decryptString(new byte[]{}, 130))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.onViewShown(request);
            }
        } else if (type.equals(StringDecryptor.decryptString(new byte[]{}, 67))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.onViewHidden(request);
            }
        } else if (type.equals(StringDecryptor.decryptString(new byte[]{}, 120))) {
            if (baseSplashAgent != null) {
                baseSplashAgent.handleSlotWithHost(request, host);
            }
        } else if (type.equals(StringDecryptor.decryptString(new byte[]{}, 150))) {
            if (baseRewardVideoAgent != null) {
                baseRewardVideoAgent.onPress(request);
            }
        } else {
            request.logError("", StringDecoder.decodeString(new byte[]{}, 251));
        }
    }

    /**
     * 关闭广告
     */
    public void closeAD(AdSlot request) {
        // Mirrors openAD's routing for closing. The splash branch calls clear() with no request,
        // so it cannot tell which slot is being closed.
        Logger.d(TAG, StringDecryptor.decryptString(new byte[]{}, 158) + request.getType());
        String type = request.getType();
        if (type.equals(StringDecoder.decodeString(new byte[]{}, 53))) {
            if (baseBannerAgent != null) {
                baseBannerAgent.onTextHidden(request);
            }
        } else if (type.equals(StringDecryptor.decryptString(new byte[]{}, 106))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.onViewClicked(request);
            }
        } else if (type.equals(StringDecryptor.decryptString(new byte[]{}, 116))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.onViewRefreshed(request);
            }
        } else if (type.equals(StringDecryptor.decryptString(new byte[]{}, 59))) {
            if (baseSplashAgent != null) {
                baseSplashAgent.clear();
            }
        } else if (type.equals(StringDecryptor.decryptString(new byte[]{}, 69))) {
            if (baseRewardVideoAgent != null) {
                baseRewardVideoAgent.onRelease(request);
            }
        } else {
            request.logError("", StringDecoder.decodeString(new byte[]{}, 246));
        }
    }

    /**
     * Every handler field is assigned to a RateLimiter variable, so the handler for the matched
     * type gets a single setLimit call with the request id.
     */
    public void clearTimeOutAd(AdSlot request){
        Logger.d(TAG, StringDecryptor.decryptString(new byte[]{}, 199) + request.getType());
        String type = request.getType();
        RateLimiter agent;
        if (type.equals(StringDecoder.decodeString(new byte[]{}, 151))) {
            agent = baseBannerAgent;
        } else if (type.equals(StringDecryptor.decryptString(new byte[]{}, 99))
                || type.equals(StringDecoder.decodeString(new byte[]{}, 253))) {
            agent = baseIntersitialAgent;
        } else if (type.equals(StringDecryptor.decryptString(new byte[]{}, 63))) {
            agent = baseSplashAgent;
        } else if (type.equals(StringDecryptor.decryptString(new byte[]{}, 134))) {
            agent = baseRewardVideoAgent;
        } else if (type.equals(StringDecoder.decodeString(new byte[]{}, 147))
                || type.equals(StringDecoder.decodeString(new byte[]{}, 235))
                || type.equals(StringDecryptor.decryptString(new byte[]{}, 30))
                || type.equals(StringDecoder.decodeString(new byte[]{}, 35))
                || type.equals(StringDecoder.decodeString(new byte[]{}, 100))
                || type.equals(StringDecryptor.decryptString(new byte[]{}, 55))
                || type.equals(StringDecryptor.decryptString(new byte[]{}, 184))
                || type.equals(StringDecryptor.decryptString(new byte[]{}, 250))) {
            // Eight type strings all resolve to the native handler.
            agent = baseMsgAgent;
        } else {
            // An unmatched type logs and returns before the null check.
            request.logError("",StringDecoder.decodeString(new byte[]{}, 208));
            return;
        }
        // A matched type whose handler is null ends silently, without the error log.
        if (agent == null) return;
        agent.setLimit(request.getRequestId());
    }

    public void openSplash(String appId, String posIdOne, String posIdTwo, String virtual) {
        if (baseSplashAgent != null) {
            // Shares the init handler with the splash handler before configure runs; if no init
            // handler exists, null is passed.
            baseSplashAgent.sessionState = baseInitAgent;
            baseSplashAgent.configure(appId, posIdOne, posIdTwo, virtual);
        } else {
            // Without a splash handler nothing is configured, and only an error is logged.
            Logger.e(TAG, StringDecryptor.decryptString(new byte[]{}, 244));
        }
    }

    /**
     * The default returns null, so callers must handle a missing native ad.
     */
    public NativeAdContent getNativeAd(AdSlot request) {
        return null;
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    /**
     * The default returns false; subclasses override it to take part in back handling.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Empty hook for subclasses that need setup during the application's attachBaseContext.
     */
    public void applicationAttachBaseContext(Application application, Context context) {

    }

    /**
     * Empty hook for subclasses that need work during the application's onCreate.
     */
    public void applicationOnCreate(Application application) {

    }

}
