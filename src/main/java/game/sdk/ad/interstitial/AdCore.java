/*
 * Wraps vivo native ads as interstitial content for an AdSlot and manages the playback of any
 * video ad that was registered. A call to loadAD, which may be held back right after SDK init,
 * reaches loadNativeAD. That method asks VivoNativeAd for an ad and turns the first response into
 * a NativeAdContent, which is handed to the slot. Once the slot's layout is ready, its layout
 * listener calls registerView, which puts the ad views inside a VivoNativeAdContainer and
 * registers them with the response. The registered video view is kept in tVideoView. The slot's
 * close listener, onPause, onResume and onDestroy drive that view, and onResume also runs when the
 * tracked activity comes back to the foreground.
 */
package game.sdk.ad.interstitial;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jh.tydzz.vivo.R;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.ArrayList;
import java.util.List;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import ads.sdk.init.AdSdkInitializer;
import ad.sdk.core.AppContextHolder;
import app.imageloader.core.cache.disk.ImageCache;
import app.asset.cipher.HandlerUtils;
import app.asset.cipher.Logger;
import app.sdk.push.handler.toast.ViewUtils;
import app.ads.sdk.layout.AdContainerBase;
import app.ads.sdk.layout.AdViewHolder;
import app.ads.sdk.layout.NativeAdContent;
import ads.base.agent.AdManager;
import ads.base.agent.AdSlot;

public class AdCore {

    /**
     * Loaded content keyed by AdSlot id, stored at the end of a successful onADLoaded and dropped
     * on timeout or close.
     */
    SparseArray<NativeAdContent> mNativeBeans = new SparseArray<>();    // 数据bean
    /**
     * Views keyed by AdSlot id; clearTimeOutAd detaches the stored view from its parent before
     * removing the entry.
     */
    SparseArray<View> mNativeViews = new SparseArray<>();               // 加载的view视图

    /**
     * Video view of the last registered video ad, shared by closeMsg, onPause, onResume and
     * onDestroy; closeMsg sets it back to null.
     */
    private NativeVideoView tVideoView;

    /**
     * Set by the global layout check in registerView from the class name of the container's first
     * child; onResume reads it to decide whether to pause before starting, and closeMsg and
     * onDestroy reset it to false.
     */
    public boolean isQQVideo;

    /**
     * Slots keyed by id, added only when a video ad with a video view is registered and removed in
     * clearTimeOutAd.
     */
    private SparseArray<AdSlot> msgParams = new SparseArray<>();    // 插屏广告参数
    /**
     * Cleared on the first loadAD call, so only that call can be delayed.
     */
    private boolean isFirstTime = true;         // 第一次
    private int plaqueWidth = -1;               // 尺寸
    /**
     * Activity that was current at the last registerView; only a resume of this exact instance
     * triggers onResume.
     */
    private Activity currentActivity;
    private static final String TAG = null;

    /**
     * Each instance adds its own callbacks to the application, so every AdCore created will react
     * to activity resumes.
     */
    public AdCore() {
        AppContextHolder.getInstance().getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Compares by identity, so another instance of the same activity class does not
                // restart the video.
                if (currentActivity != null && currentActivity == activity) {
                    onResume();
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    final void registerView(ViewGroup viewGroup, List<View> clickViewList, AdSlot adSlot, ViewGroup.LayoutParams params, NativeAdContent content) {
        // The payload must be the NativeResponse that loadNativeAD stored with setPayload; without
        // one the show error is reported and nothing is wrapped.
        NativeResponse response = (NativeResponse) content.getPayload();
        if (response == null) {
            adSlot.reportShowError(StringDecoder.decode(new byte[]{}, 241), StringDecoder.decode(new byte[]{}, 234), "", "");
            return;
        }

        // Recorded before wrapping so the lifecycle callback can match later resumes against this
        // activity.
        currentActivity = AdManager.getInstance().getCurrentActivity();
        VivoNativeAdContainer vivoNativeAdContainer = new VivoNativeAdContainer(AppContextHolder.getInstance().getApplication());
        ViewGroup contentView = (ViewGroup) viewGroup.getParent();
        if (contentView != null) { //若广告布局有父布局，则用新容器替换广告布局，再将广告布局放入容器中。
            // Explicit params from the layout listener win over the ad layout's own params, so the
            // container takes the slot the ad layout had in its parent.
            ViewGroup.LayoutParams lp = params != null ? params : viewGroup.getLayoutParams();
            contentView.removeView(viewGroup);
            contentView.addView(vivoNativeAdContainer, lp);
            // The ad layout keeps its natural size inside the container, and the container takes
            // its place in the parent.
            ViewGroup.LayoutParams lp3 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            vivoNativeAdContainer.addView(viewGroup, lp3);
        } else { //若广告布局没有父布局，则将其子布局移入容器，再将容器加入广告布局。
            // Children and their params are collected before any removal, because removing while
            // walking by index would shift the later children and skip some.
            List<View> views = new ArrayList<>();
            List<ViewGroup.LayoutParams> params2 = new ArrayList<>();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                views.add(viewGroup.getChildAt(i));
                params2.add(viewGroup.getChildAt(i).getLayoutParams());
            }
            for (int i = 0; i < views.size(); i++) {
                try {
                    View view = views.get(i);
                    viewGroup.removeView(view);
                    // Each child keeps its original layout params; if moving one child fails, the
                    // error is logged and the loop continues with the rest.
                    vivoNativeAdContainer.addView(view, params2.get(i));
                } catch (Exception e) {
                    Logger.e(StringDecoder.decode(new byte[]{}, 203), StringDecoder.decode(new byte[]{}, 251) + e.getMessage());
                }
            }
            // The container fills the width of the now empty ad layout and is centered in it.
            FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            clp.gravity = Gravity.CENTER;
            viewGroup.addView(vivoNativeAdContainer, clp);
        }
        // Only this content type takes the video path; any other type is registered without a
        // video view.
        if (TextUtils.equals(content.getType(), StringDecoder.decode(new byte[]{}, 218))) {
            NativeVideoView videoView = (NativeVideoView) content.getVideoView();
            if (videoView != null) {
                tVideoView = videoView;
                videoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so the class-name check runs on the
                        // first layout pass only.
                        videoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        View viewById = vivoNativeAdContainer.findViewById(R.id.ig1);
                        // The check needs both a first child and a view with id ig1 in the
                        // container; otherwise isQQVideo keeps its previous value.
                        if (vivoNativeAdContainer.getChildCount() > 0 && viewById != null) {
                            String name = ((ViewGroup) vivoNativeAdContainer.getChildAt(0)).getClass().getName();
                            if (name.contains(StringDecoder.decode(new byte[]{}, 28))) {
                                isQQVideo = true;
                            } else {
                                isQQVideo = false;
                            }
                        }
                    }
                });
                // The slot is tracked only when a video view exists, so clearTimeOutAd has
                // something to remove for video ads.
                msgParams.put(adSlot.getId(), adSlot);
                // 对广告进行注册，包含点击事件等，videoView为视频控件
                response.registerView(vivoNativeAdContainer, vivoNativeAdContainer, videoView);
            } else {
                response.registerView(vivoNativeAdContainer, vivoNativeAdContainer);
            }
        } else {
            // 对广告进行注册，包含点击事件等
            response.registerView(vivoNativeAdContainer, vivoNativeAdContainer);
        }
    }

    /**
     * 超时处理
     */
    public void clearTimeOutAd(AdSlot adSlot) {
        // The id is read once and used to clear all three maps, so any later callback finds no
        // content, slot or view for this id.
        int id = adSlot.getId();
        mNativeBeans.remove(id);
        msgParams.remove(id);
        // Detaches the stored view from the screen before its map entry is dropped.
        ViewUtils.removeFromParent(mNativeViews.get(id));
        mNativeViews.remove(adSlot.getId());
    }


    /**
     * 手动关闭
     */
    public void closeMsg(AdSlot adSlot) {
        // Pauses before release, and then clears the reference so that onPause and onResume skip
        // the view afterwards.
        if (tVideoView != null) {
            tVideoView.pause();
            tVideoView.release();
            tVideoView = null;
            Logger.d(StringDecryptor.decode(new byte[]{}, 246), StringDecryptor.decode(new byte[]{}, 206));
        }
        // Reset even when no video was playing, so the next registration starts from false.
        isQQVideo = false;
    }

    /**
     * 广告加载
     */
    public void loadAD(AdSlot adSlot) {
        Logger.d(StringDecoder.decode(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 190) + adSlot.getId() + StringDecryptor.decode(new byte[]{}, 6) + adSlot.getType());
        // Only the first call ever checks the time since init; every later call loads at once.
        if (isFirstTime) {
            Logger.i(StringDecoder.decode(new byte[]{}, 94),
                    StringDecryptor.decode(new byte[]{}, 85));
            isFirstTime = false;
            // Example: init at time T and first call at T+1200 gives a duration of 1200, so the
            // load is posted 1800 ms later and runs 3000 ms after init.
            long duration = System.currentTimeMillis() - AdSdkInitializer.getInstance().getInitTime();

            // 初始化后不足3秒时，延迟到满3秒再加载
            if (duration < 3000 && duration > 0) {
                // A duration of 0 or less, or 3000 or more, skips this branch and loads at once.
                HandlerUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.i(StringDecoder.decode(new byte[]{}, 123), StringDecryptor.decode(new byte[]{}, 10));
                        loadNativeAD(adSlot);
                    }
                }, 3000 - duration);
                // Returns so that the load runs only once, from the posted Runnable.
                return;
            }
        }
        // Reached for every call after the first, or for a first call outside the 0 to 3000 ms
        // window.
        loadNativeAD(adSlot);

    }

    /**
     * 加载原生广告
     */
    public void loadNativeAD(AdSlot adSlot) {
        // 参数匹配时直接返回，不加载
        if (TextUtils.equals(adSlot.getParam(StringDecoder.decode(new byte[]{}, 235)), StringDecoder.decode(new byte[]{}, 9))) {
            // The slot param matches the skip value, so no request is sent and no error is
            // reported.
            return;
        }
        Logger.d(StringDecoder.decode(new byte[]{}, 214),
                StringDecoder.decode(new byte[]{}, 168) + adSlot.getId() + StringDecoder.decode(new byte[]{}, 218) + adSlot.getType());
        // The slot's code id selects the vivo ad unit; the builder sets no other option.
        NativeAdParams.Builder builder = new NativeAdParams.Builder(adSlot.getCodeId());
        // Built with the activity held by AppContextHolder, while the result callbacks all report
        // back to this one adSlot.
        VivoNativeAd vivoNativeAd = new VivoNativeAd(AppContextHolder.getInstance().getActivity(), builder.build(), new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeResponse> list) {
                // The loading indicator is hidden before the list is checked, so it also goes away
                // when the list is empty.
                adSlot.hideLoading();
                if (list != null && list.size() > 0) {
                    // Only the first response is used; any further responses in the list are
                    // ignored.
                    NativeResponse response = list.get(0);

                    final NativeAdContent content = new NativeAdContent(AdManager.getInstance().getApplication(), adSlot);

                    // The ad mark bitmap loads asynchronously, so setAdMark may run after the
                    // content has already reached the slot; a load error is only logged.
                    if (!TextUtils.isEmpty(response.getAdMarkUrl())) {
                        ImageCache.sharedInstance().load(AdManager.getInstance().getApplication(), response.getAdMarkUrl(), new ImageCache.PageTask() {
                            @Override
                            public void onError(String url, String err) {
                                Log.e(StringDecoder.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 114));
                            }

                            @Override
                            public void onLoaded(String url, Bitmap requestBitmap) {
                                content.setAdMark(requestBitmap);
                            }
                        });
                    }

                    //返回广告icon图片地址
                    String iconUrl = response.getIconUrl();
                    // A null icon URL leaves the content's icon unset.
                    if (iconUrl != null) {
                        content.setIconUrl(iconUrl);
                    }

                    content.setPayload(response);
                    content.setTitle(response.getTitle());
                    content.setDescription(response.getDesc());
                    // Status 0 and status 1 each get their own action text; every other value
                    // falls to the default text.
                    int appStatus = response.getAPPStatus();
                    switch (appStatus) {
                        case 0:
                            content.setActionText(StringDecryptor.decode(new byte[]{}, 90));
                            break;
                        case 1:
                            content.setActionText(StringDecoder.decode(new byte[]{}, 116));
                            break;
                        default:
                            content.setActionText(StringDecryptor.decode(new byte[]{}, 85));
                            break;
                    }
                    // On close, this slot's map entries are dropped and closeMsg stops the shared
                    // video view; any Throwable thrown here is swallowed.
                    adSlot.setCloseListener(new AdSlot.ViewCloseListener() {
                        @Override
                        public void onClose() {
                            try {
                                mNativeViews.remove(adSlot.getId());
                                mNativeBeans.remove(adSlot.getId());
                                closeMsg(adSlot);
                            } catch (Throwable ignore) {
                            }
                        }
                    });

                    // 布局完成后注册广告视图
                    content.setLayoutListener(new AdContainerBase.LayoutListener() {
                        @Override
                        public void onLayout(AdViewHolder viewHolder, List<View> clickViews, FrameLayout.LayoutParams params) {
                            // Runs when the slot has built its layout and passes the explicit
                            // params on to registerView.
                            registerView((ViewGroup) viewHolder.getView(), clickViews, adSlot, params, content);
                        }
                    });


                    // The default label is listed first, but it matches every material mode except
                    // 1 and 4.
                    switch (response.getMaterialMode()) {
                        default:
                            // A slot of this type gets a preset image style, which the image-count
                            // checks below may overwrite.
                            if (TextUtils.equals(adSlot.getType(), StringDecryptor.decode(new byte[]{}, 216))) {
                                content.setImageStyle(StringDecoder.decode(new byte[]{}, 110));
                            }
                            // Treated as having no image when the list is null, empty or its first
                            // URL is null.
                            if ((response.getImgUrl() == null || response.getImgUrl().size() <= 0 || response.getImgUrl().get(0) == null)) {
                                // A slot of this type goes on without images; any other type
                                // reports an error and returns, so the content is not stored in
                                // mNativeBeans.
                                if (TextUtils.equals(adSlot.getType(), StringDecoder.decode(new byte[]{}, 72))) {
                                } else {
                                    Logger.d(StringDecoder.decode(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 13));
                                    adSlot.reportError(StringDecryptor.decode(new byte[]{}, 134), StringDecoder.decode(new byte[]{}, 173), "", "");
                                    return;
                                }
                            } else {
                                // More than one URL selects one style and exactly one URL selects
                                // another.
                                if (response.getImgUrl().size() > 1) {
                                    content.setImageStyle(StringDecoder.decode(new byte[]{}, 168));
                                } else if (response.getImgUrl().size() == 1) {
                                    content.setImageStyle(StringDecryptor.decode(new byte[]{}, 118));
                                }
                                content.setImageUrls(response.getImgUrl());
                            }
                            Logger.d(StringDecryptor.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 165) + adSlot.getId());
                            // The content reaches the slot only after payload, texts, listeners
                            // and images are set.
                            adSlot.addContent(content);
                            break;
                        case 1:
                            // Mode 1 needs at least one image URL; an empty or missing list is
                            // reported as a load failure and nothing is stored.
                            if (response.getImgUrl() == null || response.getImgUrl().size() <= 0) {
                                adSlot.reportLoadFailed(StringDecoder.decode(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 164));
                                return;
                            }
                            if (response.getImgUrl().size() > 1) {
                                content.setImageStyle(StringDecoder.decode(new byte[]{}, 106));
                            } else if (response.getImgUrl().size() == 1) {
                                content.setImageStyle(StringDecryptor.decode(new byte[]{}, 198));

                            }
                            content.setImageUrls(response.getImgUrl());
                            Logger.d(StringDecoder.decode(new byte[]{}, 23), StringDecryptor.decode(new byte[]{}, 64) + adSlot.getId());
                            adSlot.addContent(content);
                            break;
                        case 4:
                            // 视频广告：设置封面图并创建视频控件
                            if (response.getImgUrl() != null && response.getImgUrl().size() > 0 && response.getImgUrl().get(0) != null) {
                                // The cover images are optional; the video content goes on without
                                // them.
                                content.setImageUrls(response.getImgUrl());
                            }
                            content.setImageStyle(StringDecoder.decode(new byte[]{}, 169));
                            // Created on the application context and kept in the content;
                            // registerView later takes it from there as tVideoView and passes it
                            // to response.registerView.
                            NativeVideoView nativeVideoView = new NativeVideoView(AppContextHolder.getInstance().getApplication());
                            content.setVideoView(nativeVideoView);
                            nativeVideoView.setMediaListener(new MediaListener() {
                                @Override
                                public void onVideoPlay() {
                                    Logger.d(StringDecoder.decode(new byte[]{}, 165), StringDecryptor.decode(new byte[]{}, 122));
                                    // Each media event goes to the content's video listener only
                                    // if one is set; otherwise it is just logged.
                                    if (content.getVideoListener() != null) {
                                        content.getVideoListener().onVideoAdContinuePlay();
                                    }
                                }

                                @Override
                                public void onVideoPause() {
                                    Logger.d(StringDecoder.decode(new byte[]{}, 76), StringDecryptor.decode(new byte[]{}, 108));
                                    if (content.getVideoListener() != null) {
                                        content.getVideoListener().onVideoAdPaused();
                                    }
                                }

                                // 错误回调
                                @Override
                                public void onVideoError(VivoAdError error) {
                                    Logger.e(StringDecoder.decode(new byte[]{}, 122), StringDecoder.decode(new byte[]{}, 146) + error.getCode() + StringDecoder.decode(new byte[]{}, 49) + error.getMsg());
                                    if (content.getVideoListener() != null) {
                                        content.getVideoListener().onVideoAdError(error.getCode(), error.getMsg());
                                    }
                                }

                                // 完成回调
                                @Override
                                public void onVideoCompletion() {
                                    Logger.e(StringDecoder.decode(new byte[]{}, 112), StringDecryptor.decode(new byte[]{}, 248));
                                    if (content.getVideoListener() != null) {
                                        content.getVideoListener().onVideoAdComplete();
                                    }
                                }

                                // 视频开始回调
                                @Override
                                public void onVideoStart() {
                                    Logger.d(StringDecoder.decode(new byte[]{}, 82), StringDecoder.decode(new byte[]{}, 64));
                                    if (content.getVideoListener() != null) {
                                        // A start event fires two listener calls in order:
                                        // onVideoLoad first, then onVideoAdStartPlay.
                                        content.getVideoListener().onVideoLoad();
                                        content.getVideoListener().onVideoAdStartPlay();
                                    }
                                }

                                @Override
                                public void onVideoCached() {
                                    // The cached event is logged only and is not forwarded.
                                    Logger.e(StringDecryptor.decode(new byte[]{}, 43), StringDecryptor.decode(new byte[]{}, 58));
                                }
                            });

                            Logger.d(StringDecryptor.decode(new byte[]{}, 208),
                                    StringDecoder.decode(new byte[]{}, 101) + adSlot.getId());
                            adSlot.addContent(content);
                            break;
                    }

                    // Reached for every mode that did not return early, so an early failure above
                    // leaves no stale entry.
                    mNativeBeans.put(adSlot.getId(), content);
                } else {
                    Logger.d(StringDecryptor.decode(new byte[]{}, 118),
                            StringDecoder.decode(new byte[]{}, 24));
                    // A null or empty list is reported as an error even though the SDK called
                    // onADLoaded.
                    adSlot.reportError(StringDecoder.decode(new byte[]{}, 102), StringDecryptor.decode(new byte[]{}, 168), "", "");
                }
            }

            @Override
            public void onNoAD(AdError error) {
                Logger.i(StringDecoder.decode(new byte[]{}, 126), StringDecoder.decode(new byte[]{}, 114) + error.getErrorCode() + StringDecryptor.decode(new byte[]{}, 76) + error.getErrorMsg());
                // The numeric error code is passed on as a string, together with the SDK message.
                adSlot.reportError(StringDecoder.decode(new byte[]{}, 245), "", error.getErrorCode() + "", error.getErrorMsg());
            }

            @Override
            public void onClick(NativeResponse response) {
                Logger.i(StringDecryptor.decode(new byte[]{}, 31), StringDecoder.decode(new byte[]{}, 31));
                // Clicks and impressions are forwarded to the same slot that made the request.
                adSlot.onClick();

            }

            @Override
            public void onAdShow(NativeResponse response) {
                Logger.i(StringDecoder.decode(new byte[]{}, 227), StringDecryptor.decode(new byte[]{}, 3));
                adSlot.onAdShow();
            }
        });
        // 加载广告
        vivoNativeAd.loadAd();
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        // Releases the player and resets isQQVideo; unlike closeMsg, it does not pause first.
        if (tVideoView != null) {
            tVideoView.release();
            isQQVideo = false;
        }
    }

    public void onPause() {
        if (tVideoView != null) {
            // Has no effect when no video view is registered.
            Logger.d(StringDecoder.decode(new byte[]{}, 8), StringDecryptor.decode(new byte[]{}, 89));
            tVideoView.pause();
        }
    }


    public void onResume() {
        if (tVideoView != null) {
            Logger.d(StringDecoder.decode(new byte[]{}, 141), StringDecoder.decode(new byte[]{}, 216) + isQQVideo);
            try {
                // When isQQVideo is false the view is paused before start is called; when it is
                // true start is called directly; any Throwable is printed and not rethrown.
                if (!isQQVideo) {
                    tVideoView.pause();
                }
                tVideoView.start();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
