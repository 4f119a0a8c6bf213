/*
 * Binds an ad's data and behaviour onto a VirtualView template for a reward-video page. bindViews
 * must run first: it looks up named child views in the template and caches them in fields, and
 * every later method acts only on the fields it found, skipping any that are null. setAdInfo
 * stores the ad and report parameters that startVideo, onBindFinished and the binders read, and
 * may start an image load whose blurred result becomes the background used by bindAdData. The page
 * then switches between a video state (showVideo) and a static-image state (bindAdData), with a
 * web end card created in onBindFinished and attached by showWebEndCard.
 */
package com.vivo.mobilead.unified.base.view.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppInfo2;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.cache3.ResourceCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.player.VideoPlayListener;
import com.vivo.mobilead.unified.base.info.element.NativeTextView;
import com.vivo.mobilead.unified.base.info.element.NativeRatingView;
import com.vivo.mobilead.unified.base.info.element.VideoPlayerView;
import com.vivo.mobilead.unified.base.view.rewardvideo.RewardVideoView;
import com.vivo.mobilead.util.BlurUtil;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.LogHelper;
import com.vivo.mobilead.util.ResourceLoader;
import com.vivo.mobilead.util.image.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback2;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AdComponentBinder {
    // VirtualView visibility values
    private static final int INVISIBLE = 0;
    private static final int VISIBLE = 1;
    private static final int GONE = 2;

    private Context context;
    private AdModel adModel;
    private BackUrlInfo backUrlInfo;
    private int showType;
    private String reportSource;
    /**
     * Blurred image set asynchronously by blurBackground; it stays null until a blur succeeds, and
     * while it is null or recycled bindAdData falls back to the cache or a bundled resource.
     */
    private Bitmap backgroundBitmap;
    private int reportType;
    /**
     * Set by bindViews; its native view gets the touch listener that forwards clicks, and the show
     * and visibility methods at the end act on it.
     */
    public NativeText clickableText;
    private NativeTextView actionView;
    private VideoPlayerView videoView;
    /**
     * Main container, background layer and video mask; bindViews hides the first two until
     * showVideo or bindAdData picks a state, and the mask is only touched when the ad has no
     * report info.
     */
    private ViewBase mainView, bgView, maskView;
    private NativeImage iconImage;
    private NativeRatingView ratingView;
    private NativeText descriptionText, developerText;
    private NativeImage bitmapImage;
    private NativeText ratingText;
    private boolean hasDeepLink;
    private boolean fullScreen;
    private WebCallback webCallback;
    /**
     * Created only in onBindFinished, so setEndCardType, showWebEndCard and destroyVideo do
     * nothing to it before that call.
     */
    private AdWebView webEndCard;

    public AdComponentBinder(Context context) {
        this.context = context;
    }

    public void setHasDeepLink(boolean hasDeepLink) {
        this.hasDeepLink = hasDeepLink;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setWebCallback(WebCallback webCallback) {
        this.webCallback = webCallback;
    }

    public void setEndCardType(int type) {
        if (webEndCard != null) {
            webEndCard.setFrom(type);
        }
    }

    // Binding done: the ad's web end card loads in the SDK's ad web view, which tells the reward view through its callback.
    public void onBindFinished() {
        // Without an ad model no end card is created, and the later end-card calls stay no-ops.
        if (adModel == null) {
            return;
        }
        // Each call builds a fresh web view and replaces the field.
        webEndCard = new AdWebView(context);
        webEndCard.setWebCallback(webCallback);
        webEndCard.loadAd(adModel, reportSource, backUrlInfo, reportType, showType);
    }

    // Shows the web end card over the ad's page.
    public void showWebEndCard() {
        // Attaches only once: a card that already has a parent is left alone, and a non-Activity
        // context has no content view to add it to, so nothing is shown then.
        if (webEndCard != null && webEndCard.getParent() == null && context instanceof Activity) {
            ((Activity) context).addContentView(webEndCard, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * This and the following video setters are ignored until bindViews has found a
     * VideoPlayerView, so they must be called after bindViews.
     */
    public void setAutoPlay(boolean isAutoPlay) {
        if (null != videoView) {
            videoView.setAutoPlay(isAutoPlay);
        }
    }

    public void setVideoListener(VideoPlayListener videoListener) {
        if (null != videoView) {
            videoView.setVideoListener(videoListener);
        }
    }

    public void setLoop(boolean isLoop) {
        if (null != videoView) {
            videoView.setLoop(isLoop);
        }
    }

    public void setMuted(boolean muted) {
        if (null != videoView) {
            videoView.setMuted(muted);
        }
    }

    public void setVideoPosition(int position) {
        if (null != videoView) {
            videoView.setPosition(position);
        }
    }

    /**
     * A null bitmap hides the image slot rather than leaving an old picture; a non-empty url
     * string is written as the description text. Both need the views found under the image group
     * in bindViews.
     */
    public void bindImage(String url, Bitmap bitmap) {
        if (bitmap != null) {
            if (bitmapImage != null) {
                bitmapImage.setBitmap(bitmap);
            }
        } else if (bitmapImage != null) {
            bitmapImage.setVisibility(GONE);
        }

        if (descriptionText != null && !TextUtils.isEmpty(url)) {
            descriptionText.setText(url);
        }
    }

    public void bindViews(RewardVideoView rewardVideoView, ViewBase viewBase) {
        if (null == viewBase) {
            return;
        }

        // Lookups are by name inside the template; a name the template lacks just leaves the field
        // null.
        mainView = viewBase.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 251));

        bgView = viewBase.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 63));

        // Both layers start hidden so nothing shows until showVideo or bindAdData chooses the
        // video or static state.
        if (mainView != null) {
            mainView.setVisibility(INVISIBLE);
        }
        if (bgView != null) {
            bgView.setVisibility(INVISIBLE);
        }

        ViewBase videoViewGroup = viewBase.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 200));
        // Only a VideoPlayerView is kept; any other view under that name leaves videoView null,
        // which disables every video call.
        boolean isVideoView = videoViewGroup instanceof VideoPlayerView;
        if (isVideoView) {
            videoView = (VideoPlayerView) videoViewGroup;
        }

        // Description, image and a bottom bar are looked up inside this group, not the whole
        // template; the bottom bar is hidden whenever it is found.
        ViewBase imageBase = viewBase.findViewBaseByName(StringDecoder.decrypt(new byte[]{}, 23));
        if (null != imageBase) {
            ViewBase description = imageBase.findViewBaseByName(StringDecoder.decrypt(new byte[]{}, 65));
            if (description instanceof NativeText) {
                descriptionText = (NativeText) description;
            }
            ViewBase image = imageBase.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 36));
            if (image instanceof NativeImage) {
                bitmapImage = (NativeImage) image;
            }

            ViewBase bottom = imageBase.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 98));
            if (bottom != null) {
                bottom.setVisibility(GONE);
            }
        }

        ViewBase clickLayout = viewBase.findViewBaseByName(StringDecoder.decrypt(new byte[]{}, 137));
        if (clickLayout instanceof NativeText) {
            final NativeText actionText = (NativeText) clickLayout;
            clickableText = actionText;
            View nativeView = actionText.getNativeView();
            if (nativeView != null) {
                // Consuming ACTION_DOWN is what lets this view receive the matching ACTION_UP;
                // when the text is not clickable both return false so the touch passes on.
                nativeView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        boolean isClick = actionText.isClickable() || actionText.isClick2();
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (isClick) {
                                return true;
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (isClick) {
                                // The click carries both screen and view-local coordinates, e.g. a
                                // tap at local x=40 in a view starting at screen x=300 reports raw
                                // 340 and local 40.
                                RewardVideoView rewardVideoView1 = rewardVideoView;
                                if (rewardVideoView1 != null) {
                                    rewardVideoView1.onClick(actionText, actionText.isAutoDL(), "", (int) event.getRawX(),
                                            (int) event.getRawY(), (int) event.getX(), (int) event.getY());
                                }
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }

            // Text from the template wins; a default label is set only when the template left it
            // empty.
            if (com.vivo.advv.TextUtils.isEmpty(actionText.getText())) {
                actionText.setText(StringDecoder.decrypt(new byte[]{}, 141));
            }
        }

        ViewBase generalActionLayout = viewBase.findViewBaseByName(StringDecoder.decrypt(new byte[]{}, 59));
        if (generalActionLayout instanceof NativeTextView) {
            actionView = (NativeTextView) generalActionLayout;
        }

        ViewBase rateStar = viewBase.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 201));
        if (rateStar instanceof NativeRatingView) {
            ratingView = (NativeRatingView) rateStar;
        }

        ViewBase levelTv = viewBase.findViewBaseByName(StringDecoder.decrypt(new byte[]{}, 10));
        if (levelTv instanceof NativeText) {
            ratingText = (NativeText) levelTv;
        }

        ViewBase appName = viewBase.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 120));
        if (appName instanceof NativeText) {
            developerText = (NativeText) appName;
        }

        ViewBase appIcon = viewBase.findViewBaseByName(StringDecoder.decrypt(new byte[]{}, 245));
        if (appIcon instanceof NativeImage) {
            iconImage = (NativeImage) appIcon;
        }

        ViewBase videoMask = viewBase.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 202));
        // Kept whatever its type, since only its visibility is used.
        maskView = videoMask;
    }

    /**
     * Needs setAdInfo first, because the stored ad and report parameters are handed to the player.
     */
    public void startVideo() {
        if (null != videoView) {
            videoView.play(adModel, reportSource, backUrlInfo, reportType, showType);
        }
    }

    public void stopVideo() {
        if (null != videoView) {
            videoView.stop();
        }
    }

    public void pauseVideo() {
        if (null != videoView) {
            videoView.pause();
        }
    }

    /**
     * Video state: main view shown, background gone, and playback restarted from position 0 on
     * every call.
     */
    public void showVideo() {
        if (mainView != null) {
            mainView.setVisibility(VISIBLE);
        }
        if (bgView != null) {
            bgView.setVisibility(GONE);
        }
        if (videoView != null) {
            videoView.setVisibility(VISIBLE);
            videoView.seekTo(0);
            videoView.startPlayback();
        }
    }

    /**
     * Static state, the reverse of showVideo: background shown, video hidden. setAdInfo must have
     * run first, as adModel is read below without a null check.
     */
    public void bindAdData() {
        if (mainView != null) {
            mainView.setVisibility(VISIBLE);
        }

        if (bgView != null) {
            bgView.setVisibility(VISIBLE);
        }

        if (videoView != null) {
            videoView.setVisibility(GONE);
        }

        AppInfo2 extraInfo = adModel.getExtraInfo();

        String imageUrl;
        if (extraInfo == null) {
            imageUrl = "";
        } else {
            imageUrl = extraInfo.getDownloadUrl();
        }

        Bitmap bitmap;
        // Source order: the blurred bitmap from blurBackground if ready and not recycled, else the
        // cached bitmap for the extra info's URL, else a bundled resource.
        if (backgroundBitmap == null || backgroundBitmap.isRecycled()) {
            bitmap = null;
            if (!TextUtils.isEmpty(imageUrl)) {
                bitmap = ResourceCache.getInstance().getBitmap(imageUrl);
            }
            if (bitmap == null) {
                bitmap = ResourceLoader.loadBitmap(context, StringDecryptor.decrypt(new byte[]{}, 213));
            }
        } else {
            bitmap = backgroundBitmap;
        }

        if (bitmap != null) {
            Paint paint = null;
            // Tile the image when its orientation does not match the screen's
            if (DeviceInfo.isLandscape(context)) {
                if (bitmap.getHeight() >= bitmap.getWidth()) {
                    paint = new Paint();
                    paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                }
            } else {
                if (bitmap.getHeight() <= bitmap.getWidth()) {
                    paint = new Paint();
                    paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                }
            }

            final ViewBase imageBase = bgView;
            if (imageBase != null) {
                if (paint != null) {
                    imageBase.setShaderPaint(paint);
                } else {
                    imageBase.setBackgroundImg(bitmap);
                }
            }
        }
    }

    /**
     * Without report info the rating, rating text, mask, developer and icon views are hidden and
     * nothing else is bound.
     */
    public void bindRatingAndInfo(Context context) {
        if (adModel == null) {
            return;
        }

        final AdInfo adInfo = adModel.getReportInfo();
        if (adInfo == null) {
            if (ratingView != null) {
                ratingView.setVisibility(GONE);
            }

            if (ratingText != null) {
                ratingText.setVisibility(GONE);
            }

            if (maskView != null) {
                maskView.setVisibility(GONE);
            }

            if (developerText != null) {
                developerText.setVisibility(GONE);
            }

            if (iconImage != null) {
                iconImage.setVisibility(GONE);
            }
            return;
        }
        // Rating is clamped to [4, 5]: 3.2 becomes 4, 4.6 stays 4.6, 7 becomes 5.
        float rating = 5;
        if (adInfo != null) {
            rating = adInfo.getRating();
            if (rating < 4) {
                rating = 4;
            }
            if (rating > 5f) {
                rating = 5;
            }
        }

        if (ratingView != null) {
            ratingView.setRating(rating);
        }

        if (ratingText != null && com.vivo.advv.TextUtils.isEmpty(ratingText.getText())) {
            // Float concatenation, so a rating of 4 is shown as "4.0".
            ratingText.setText(rating + "");
        }

        // Template text takes priority; the developer name is written with a fixed suffix only
        // when it is non-empty.
        if (developerText != null && com.vivo.advv.TextUtils.isEmpty(developerText.getText())) {
            String developer = adInfo.getDeveloper();
            if (!com.vivo.advv.TextUtils.isEmpty(developer)) {
                developerText.setText(developer + StringDecryptor.decrypt(new byte[]{}, 45));
            }
        }

        // A bundled drawable is used only when the template gave the icon no source.
        if (iconImage != null && com.vivo.advv.TextUtils.isEmpty(iconImage.getSrc())) {
            Drawable drawable = ResourceLoader.loadDrawable(context, StringDecoder.decrypt(new byte[]{}, 20));
            iconImage.setImageDrawable(drawable, true);
        }
    }

    /**
     * Hands the ad to the action view; setAdInfo must have run before this.
     */
    public void onAdExposed() {
        if (actionView != null) {
            actionView.bindAdItem(adModel);
        }
    }

    public void hideMainView() {
        if (mainView != null) {
            mainView.setVisibility(GONE);
        }
    }

    public void showActionButton() {
        if (clickableText != null) {
            clickableText.setVisibility(VISIBLE);
        }
    }

    /**
     * Tears down both the player and the web end card; the fields keep their references
     * afterwards.
     */
    public void destroyVideo() {
        if (videoView != null) {
            videoView.destroy();
        }
        if (webEndCard != null) {
            webEndCard.destroy();
        }
    }

    public void showActionText() {
        if (clickableText != null) {
            clickableText.setVisibility(VISIBLE);
        }
    }

    /**
     * adModel must be non-null, as it is dereferenced here and in ensureIcon; the stored values
     * are reused by startVideo, onBindFinished and the binders.
     */
    public void setAdInfo(AdModel adModel, String reportSource, BackUrlInfo backUrlInfo, int reportType, int showType) {
        this.adModel = adModel;
        this.adModel = adModel;
        this.backUrlInfo = backUrlInfo;
        this.reportSource = reportSource;
        adModel.getSceneName();
        this.reportType = reportType;
        this.showType = showType;
        ensureIcon();
    }

    private void ensureIcon() {
        // The image load starts only when the ad's brief is empty.
        if (TextUtils.isEmpty(adModel.getBrief())) {
            loadIcon(adModel);
        }
    }

    private void loadIcon(final AdModel adModel) {
        int interactType = adModel.getInteractionType();
        AppInfo2 extraInfo = adModel.getExtraInfo();
        if (extraInfo == null) {
            return;
        }
        String url = extraInfo.getDownloadUrl();

        // Only interaction types 2, 8 and 12 load the image; for any other type the background
        // comes from bindAdData's fallbacks.
        boolean isApp = interactType == 2 || interactType == 8 || interactType == 12;
        if (isApp) {
            // Enabled ads load through ImageLoader asynchronously; otherwise only the resource
            // cache is read, synchronously, and a cache miss gives null, which blurBackground
            // ignores.
            if (adModel.isEnabled()) {
                ImageLoader.getInstance().loadWithCallback(url, new ImageLoadCallback2() {
                    @Override
                    public void onBitmapLoaded(String requestId, Bitmap bitmap) {
                        blurBackground(bitmap);
                    }
                });
            } else {
                blurBackground(ResourceCache.getInstance().getBitmap(url));
            }
        }
    }

    private void blurBackground(final Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        boolean hasBitmapAvailable = true;
        if (adModel.getReportInfo() == null) {
            return;
        }
        // Nothing is blurred when report info is missing or its position is 0.
        if (adModel.getReportInfo().getPosition() == 0) {
            return;
        }
        // In landscape only bitmaps at least as tall as wide are blurred (600x800 yes, 800x600
        // no); in portrait only those at least as wide as tall.
        boolean isLandscape = DeviceInfo.isLandscape(context);
        if (isLandscape) {
            hasBitmapAvailable = bitmap.getWidth() <= bitmap.getHeight();
        } else {
            hasBitmapAvailable = bitmap.getWidth() >= bitmap.getHeight();
        }
        if (hasBitmapAvailable) {
            // The result arrives through the callback and is stored only if the Activity is still
            // running; bindAdData uses it only if it has arrived by the time bindAdData runs.
            BlurUtil.blur(bitmap, 1.0F, 20, new BlurUtil.BlurCallback() {
                @Override
                public void onSuccess(Bitmap blurredBitmap) {
                    if (!isActivityFinishing(context) && blurredBitmap != null && !blurredBitmap.isRecycled()) {
                        backgroundBitmap = blurredBitmap;
                    }
                }

                @Override
                public void onError() {
                    // On failure the error is only logged and backgroundBitmap keeps its previous
                    // value.
                    LogHelper.logError(StringDecryptor.decrypt(new byte[]{}, 170), StringDecoder.decrypt(new byte[]{}, 192));
                }
            });
        }
    }

    /**
     * A non-Activity context is never treated as finishing, so the blur result is kept.
     */
    private boolean isActivityFinishing(Context context) {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    /**
     * A view that bindViews did not find counts as not visible.
     */
    public boolean isActionVisible() {
        return clickableText != null && clickableText.getVisibility() == VISIBLE;
    }

    public boolean isMainViewVisible() {
        return mainView != null && mainView.getVisibility() == VISIBLE;
    }
}
