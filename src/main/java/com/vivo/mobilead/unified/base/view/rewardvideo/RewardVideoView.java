/*
 * Plays a rewarded video ad inside a virtual-view template and drives it from playback through
 * reward and end card to close. bindAd reads the template config, binds the named virtual views,
 * registers this object for template events and starts the player with videoListener attached.
 * Player callbacks update position, the countdown, stall detection and reward verification.
 * Completion, a stall or the close action lead to showEndCard or an action dialog. Clicks from
 * template events, the ClickListener callbacks and the action dialog all end in the sendAdClick
 * overloads, which route through AdClickRouter and report. Shared flags such as rewardVerified,
 * eventEnabled, dialogShowing and pendingResume tie these paths together.
 */
package com.vivo.mobilead.unified.base.view.rewardvideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdMaterial2;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppInfo2;
import com.vivo.ad.model.DisplaySize;
import com.vivo.ad.ui.dialog.DialogBuilder;
import com.vivo.ad.view.AdDialog;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.event.EventData;
import com.vivo.advv.vaf.virtualview.event.IEventProcessor;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.line.NativeLine;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.cache3.ResourceCache;
import com.vivo.mobilead.manager.config.DisplayConfig;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VirtualViewModel;
import com.vivo.mobilead.model.report.AdCallback;
import com.vivo.mobilead.model.report.ReportEvent;
import com.vivo.mobilead.player.VideoPlayListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.errorcode.ErrorCodes;
import com.vivo.mobilead.unified.base.info.ClickListener;
import com.vivo.mobilead.unified.base.info.element.LottieNativeView;
import com.vivo.mobilead.unified.base.info.element.NativeProgressView;
import com.vivo.mobilead.unified.base.info.element.NativeRatingView;
import com.vivo.mobilead.unified.base.info.element.NativeStateView;
import com.vivo.mobilead.unified.base.info.element.NativeTextView;
import com.vivo.mobilead.unified.base.view.AltActionDialog;
import com.vivo.mobilead.unified.base.view.DefaultActionDialog;
import com.vivo.mobilead.unified.base.view.TipView;
import com.vivo.mobilead.unified.base.view.dialog.ActionDialog;
import com.vivo.mobilead.unified.base.view.dialog.callback.ActionCallback;
import com.vivo.mobilead.unified.base.view.dialog.model.ActionItem;
import com.vivo.mobilead.unified.base.view.component.AdComponentBinder;
import com.vivo.mobilead.unified.base.view.component.WebCallback;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdClickRouter;
import com.vivo.mobilead.util.AdEventDispatcher;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.AdDisplayUtils;
import com.vivo.mobilead.util.AdJumpUtils;
import com.vivo.mobilead.util.AdStyleUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.AppInfoUtil;
import com.vivo.mobilead.util.ClickConfigUtil;
import com.vivo.mobilead.util.LogHelper;
import com.vivo.mobilead.util.NetworkUtil;
import com.vivo.mobilead.util.ResourceLoader;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

// Virtual view visibility values used below: 1 = visible, 2 = gone.
public class RewardVideoView extends BaseRewardView
        implements IEventProcessor,
        ClickListener {
    /**
     * Last total length in milliseconds passed to onProgress. It stands in for the player's
     * duration once releaseVideoView has cleared videoView.
     */
    public long duration;
    public MediaListener mediaListener;
    public UnifiedVivoRewardVideoAdListener rewardListener;
    public ViewBase closeView;
    public NativeProgressView videoView;
    public NativeTextView endCardView;
    private NativeText titleText;
    private NativeImage imageView;
    private NativeImage actionImage;
    private NativeText hintText;
    private NativeText countdownText;
    private NativeLine dividerLine;
    public LottieNativeView progressView;
    public NativeStateView playableView;
    public AdModel ad;
    public BackUrlInfo backUrlInfo;
    /**
     * Single-thread timer created by startProgressTimer on every onVideoStart. It shuts itself
     * down once playback has moved, and stopAll also shuts it down.
     */
    private ScheduledExecutorService executor;
    public String sourceAppend;
    /**
     * Keeps reportAdCache to one call, on the first frame only.
     */
    private boolean loadTimeReported;
    public int adType;
    /**
     * Result of the last handleAdClickFull call made by the DisplaySize overload of sendAdClick.
     * Later click and event reports send this stored value.
     */
    public int clickResult;
    /**
     * Updated by onWindowFocusChanged. onVideoStateChanged plays at once only while focused;
     * otherwise it defers through pendingResume.
     */
    private boolean windowFocused;
    public String adToken;
    private String materialPath;
    /**
     * Raw screen coordinates of the most recent touch, recorded in dispatchTouchEvent. sendAdClick
     * passes them as the raw position when it reports a dialog or button click.
     */
    private int lastTouchX;
    private int lastTouchY;
    private String videoUrl;
    /**
     * Set once in onVideoCompleted so the COMPLETE event goes out once. It also selects the close
     * reason in openAdDetail and closeAd.
     */
    public boolean completed;
    /**
     * Set by onVideoError. While true, resumeVideo does nothing and handleBackAction shows the
     * action dialog instead of the end card.
     */
    private boolean playError;
    /**
     * Taken from bit 3 of the template's max-attempts value. When set, handleBackAction either
     * closes the ad or shows the dialog, and never shows the end card.
     */
    public boolean endCardFirst;
    private boolean clickedEndCard;
    private AdDialog dialog;
    /**
     * Set while an ad dialog or action dialog is on screen; resumeVideo does nothing while it is
     * true.
     */
    public boolean dialogShowing;
    /**
     * Marks that playback must be restarted later. It is set after an error when the network type
     * is 0, or when a state change arrives without window focus. onWindowFocusChanged or
     * resumeVideo clears it.
     */
    private boolean pendingResume;
    /**
     * Player position saved when the error happened; resumeVideo seeks back here when
     * pendingResume is set.
     */
    private long lastPosition;
    public long position;
    /**
     * Computed in bindAd. When true, clicks and the end of playback show the in-place end card
     * through handleVideoState instead of opening the detail page.
     */
    private boolean hasDeepLink = false;
    /**
     * Current mute state. The mute action flips it, and it is applied to the player and the state
     * icon.
     */
    public boolean muted = false;
    /**
     * Set by showEndCard. After that, updateTip stops changing the tip text.
     */
    private boolean finished = false;
    /**
     * Written by the web callback. handleVideoState shows the web end card at once only if the
     * page finished and no error was reported.
     */
    private boolean webLoadFailed = false;
    private boolean webLoaded = false;
    /**
     * Volatile because the progress timer runs on its own thread while player callbacks set this
     * flag. Each path checks the flag before setting it, so onRewardVerify is called at most once
     * from here.
     */
    public volatile boolean rewardVerified = false;
    /**
     * Set once, when playback passes progressThreshold or a player error occurs. After that the
     * close action asks through the action dialog instead of going straight to the end card.
     */
    private boolean progressReached = false;
    public boolean webReady = false;
    /**
     * Percent of the video after which the countdown is shown. bindAd overwrites it with the
     * template's slot width.
     */
    private int progressThreshold = 80;
    /**
     * Number of progress ticks between stall checks, taken from the template's page size.
     * onProgress uses it as a modulus, so it must not be 0.
     */
    private int checkInterval = 5;
    /**
     * Seconds of playback needed for the reward, taken from the template's show delay. A value of
     * 0 grants the reward as soon as the video starts.
     */
    private int rewardSeconds = 30;
    /**
     * Counts onProgress calls; every checkInterval-th call runs the stall check.
     */
    private int tickCount = 0;
    /**
     * Position in milliseconds at the previous stall check. It starts at 0, so the first check
     * also compares against 0.
     */
    private long lastCheckPosition = 0L;
    /**
     * Seconds shown at the start of the countdown: the smaller of the video length and
     * rewardSeconds.
     */
    private int countdownSeconds = 0;
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Seconds to wait, from the template's frequency value, before handleVideoState switches to
     * the web end card. 0 switches at once.
     */
    private long delaySeconds = 0L;
    /**
     * Gate for template events. bindAd clears it, onVideoPrepared and onVideoError set it, and it
     * drops for half a second near the end of the video. While it is false, process swallows
     * events.
     */
    private boolean eventEnabled = false;
    /**
     * Gates the mute toggle in process. It starts true and stopAll sets it true again.
     */
    private boolean actionEnabled = true;
    /**
     * Keeps the SHOW event to one dispatch even if onVideoStart runs again.
     */
    private boolean adExposed = false;
    /**
     * Records whether handleVideoState was entered from the end of playback (true) or from a click
     * (false). onSkipClick reads it to decide between returning to the video and closing.
     */
    private boolean showingEndCard = false;
    /**
     * From the template's first flag. When false, the player's auto restart is turned off while
     * binding.
     */
    private boolean autoRestart = true;

    private AdClickRouter.ClickCallback clickCallback = new AdClickRouter.ClickCallback() {
        // Router hook for click outcomes; opened is the router's second argument. Each branch that
        // takes over the click returns true, and every other case returns false.
        @Override
        public boolean interceptClick(AdModel adModel, boolean opened) {
            // When not opened, a deep-link ad shows the in-place end card and pauses the video,
            // and an app-download ad opens the detail page. When opened with report status 1, a
            // deep-link ad does the same, and an app-download ad whose package is not installed
            // opens the detail page.
            if (!opened) {
                if (hasDeepLink) {
                    handleVideoState(false, 1);
                    return true;
                }
                if (adModel.isAppDownload()) {
                    clickedEndCard = true;
                    openAdDetail(false, 1);
                    return true;
                }
            }
            AdInfo reportInfo = adModel.getReportInfo();
            if (opened && hasDeepLink && reportInfo != null && reportInfo.getStatus() == 1) {
                handleVideoState(false, 1);
                return true;
            }
            if (opened && reportInfo != null && reportInfo.getStatus() == 1 && adModel.isAppDownload()
                    && !AdJumpUtils.isPackageInstalled(context, reportInfo.getPackageName())) {
                clickedEndCard = true;
                openAdDetail(false, 1);
                return true;
            }
            return false;
        }

        @Override
        public void onNoLink(AdModel adModel) {
            // A click with no usable link: deep-link ads go to the in-place end card, and all
            // others open the detail page.
            if (hasDeepLink) {
                handleVideoState(false, 1);
            } else {
                openAdDetail(false, 1);
            }
        }
    };

    /**
     * Both dialog listeners forward to onDialogShow and onDialogDismiss, so any dialog pauses the
     * video on show and resumes it on dismiss.
     */
    private DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialogInterface) {
            onDialogShow();
        }
    };

    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            onDialogDismiss();
        }
    };

    public VideoPlayListener videoListener = new VideoPlayListener() {
        // Ensures only one delayed re-enable is posted for the near-end event block, even though
        // onProgress fires many times in the last 500 ms.
        public boolean endPosted = false;
        public Runnable enableEventsTask = new Runnable() {
            @Override
            public void run() {
                enableEvents();
            }
        };

        @Override
        public void onVideoError(int code, int extra, String message) {
            // Marking progressReached and playError makes a later close show the action dialog.
            // Events are re-enabled so the template stays usable after the failure. The player
            // position is saved so a pending resume can seek back to it.
            progressReached = true;
            playError = true;
            enableEvents();
            hideCountdown();
            MediaListener listener = mediaListener;
            if (listener != null) {
                listener.onVideoError(new VivoAdError(message, ErrorCodes.parseSecondShiftedCode(code)));
            }
            NativeProgressView view = videoView;
            if (view != null) {
                lastPosition = view.getLastPosition();
            }
            // With network type 0 the player is not restarted now. pendingResume makes the next
            // resumeVideo stop, seek to lastPosition and resume.
            if (NetworkUtil.getNetworkType2(getContext()) == 0) {
                pendingResume = true;
            }
            AdReportUtil.reportAdEventSimple(ad, 1, sourceAppend, adToken);
        }

        @Override
        public void onVideoPrepared() {
            // Shows the full countdown before playback starts. For example, a 45 s video with
            // rewardSeconds 30 shows 30, and a 12 s video shows 12.
            updateCountdownSeconds();
            updateCountdown(countdownSeconds, 0L);
            enableEvents();
        }

        @Override
        public void onVideoCompletion() {
            onVideoCompleted();
        }

        @Override
        public void onVideoPause() {
            MediaListener listener = mediaListener;
            if (listener != null) {
                listener.onVideoPause();
            }
        }

        @Override
        public void onVideoResume() {
            MediaListener listener = mediaListener;
            if (listener != null) {
                listener.onVideoPlay();
            }
        }

        @Override
        public void onVideoStart() {
            // Runs each time playback starts. It hides the loading state, notifies both listeners,
            // grants the reward at once when rewardSeconds is 0, reports the start every time,
            // dispatches SHOW once, and starts a new progress timer.
            NativeProgressView view = videoView;
            if (view != null) {
                view.hideLoading();
            }
            MediaListener listener = mediaListener;
            if (listener != null) {
                listener.onVideoStart();
                mediaListener.onVideoPlay();
            }
            UnifiedVivoRewardVideoAdListener listener1 = rewardListener;
            if (listener1 != null) {
                listener1.onAdShow();
            }
            if (!rewardVerified && rewardSeconds == 0) {
                rewardVerified = true;
                UnifiedVivoRewardVideoAdListener listener2 = rewardListener;
                if (listener2 != null) {
                    listener2.onRewardVerify();
                }
                hideCountdown();
            }
            AdReportUtil.reportAdRequestWithTag(ad, sourceAppend, adToken, "" + DisplayConfig.style);
            if (!adExposed) {
                adExposed = true;
                AdReportUtil.dispatchAdEvent(ad, ReportEvent.SHOW, sourceAppend);
            }
            showTitleBar();
            startProgressTimer();
        }

        @Override
        public void onVideoStateChanged(int state) {
            // A non-zero state restarts playback, but only while the window has focus. Otherwise
            // play is deferred to onWindowFocusChanged through pendingResume.
            NativeProgressView view = videoView;
            if (view != null && state != 0) {
                if (windowFocused) {
                    view.play();
                } else {
                    pendingResume = true;
                }
            }
        }

        @Override
        public void onProgress(long current, long total) {
            // Stores position and duration for the code that uses them after the player is
            // released. Example: total 30000 and current 29600 leave 400 ms, so events are blocked
            // and re-enabled 500 ms later.
            position = current;
            duration = total;
            // Near the end, block events briefly so a late click is not taken as a video click.
            if (total - current <= 500L) {
                disableEvents();
                if (!endPosted) {
                    endPosted = true;
                    postDelayed(enableEventsTask, 500L);
                }
            }
            tickCount = tickCount + 1;
            // With checkInterval 5, every fifth tick compares against the last checked position.
            // Movement under 1000 ms between checks stops playback, reports error 40221, shows the
            // player error and then the end card.
            if (tickCount % checkInterval == 0) {
                // Playback has not moved since the last check: treat as stalled.
                if (Math.abs(lastCheckPosition - current) < 1000L) {
                    stopAll();
                    MediaListener listener = mediaListener;
                    if (listener != null) {
                        listener.onVideoError(new VivoAdError(StringDecoder2.decode(new byte[]{}, 68), 40221));
                    }
                    NativeProgressView view = videoView;
                    if (view != null) {
                        view.showError();
                    }
                    showEndCard(ad);
                    return;
                }
                lastCheckPosition = current;
            }
            // Integer seconds of playback against rewardSeconds. Example: current 30500 gives 30,
            // which meets a rewardSeconds of 30, so the reward is granted and the countdown
            // hidden.
            if (!rewardVerified && current / 1000L >= rewardSeconds) {
                rewardVerified = true;
                UnifiedVivoRewardVideoAdListener listener = rewardListener;
                if (listener != null) {
                    listener.onRewardVerify();
                }
                hideCountdown();
            }
            // The countdown shows the remaining seconds. Example: countdownSeconds 30 and current
            // 12400 give 30 − 12 = 18.
            if (!rewardVerified) {
                updateCountdown(countdownSeconds, current / 1000L);
            }
            // Looks one second ahead. Example: threshold 80 and total 30000 trigger at current
            // 23100, since 24100 / 30000 ≈ 0.803 > 0.8. A total of 0 gives an infinite ratio,
            // which also triggers.
            if (!progressReached && (float) (current + 1000L) / total > progressThreshold / 100.0F) {
                progressReached = true;
                if (rewardVerified) {
                    hideCountdown();
                } else {
                    showCountdown();
                }
            }
        }

        @Override
        public void onFirstFrame() {
            // Reports the load time once, with 0 when the player is gone, together with the video
            // URL stored by bindEndCard.
            if (!loadTimeReported) {
                loadTimeReported = true;
                NativeProgressView view = videoView;
                long loadTime = view == null ? 0L : view.getLoadTime();
                AdReportUtil.reportAdCache(ad, sourceAppend, adToken, "" + DisplayConfig.style, loadTime, videoUrl);
            }
        }
    };

    /**
     * Listener for the detail dialogs opened by showDialog. It shares the pause and resume
     * handling with the other dialog listeners.
     */
    private AdDialog.Listener dialogListener = new AdDialog.Listener() {
        @Override
        public void dismiss() {
            onDialogDismiss();
        }

        @Override
        public void onShow() {
            onDialogShow();
        }
    };

    private Context context;
    private VirtualViewModel viewModel;
    private int viewType;
    private boolean fullScreen;
    private TipView tipView;
    private ActionDialog<AdModel> actionDialog;
    public AdComponentBinder componentBinder;

    /**
     * View type 45 selects full-screen mode, which changes how the web callback handles errors and
     * clicks. The default action dialog may be replaced in bindAd once the template is known.
     */
    public RewardVideoView(Context context, VirtualViewModel viewModel, int viewType) {
        super(context);
        this.context = context;
        this.viewModel = viewModel;
        this.viewType = viewType;
        this.fullScreen = viewType == 45;
        this.tipView = new TipView(context);
        this.actionDialog = new DefaultActionDialog(context);
        this.componentBinder = new AdComponentBinder(context);
    }

    private void enableEvents() {
        eventEnabled = true;
    }

    /**
     * Returns true only if this call marked the reward and a listener was present. It returns
     * false if the reward was already verified or no listener is set, and in the second case it
     * still marks the reward.
     */
    private boolean verifyRewardOnce() {
        boolean notified = false;
        if (!rewardVerified) {
            rewardVerified = true;
            if (rewardListener != null) {
                rewardListener.onRewardVerify();
                notified = true;
            }
            hideCountdown();
        }
        return notified;
    }

    /**
     * The end card counts as visible when the hint text is shown or the binder reports its action
     * view visible. Because hideCountdown makes the hint visible, this turns true once the reward
     * is granted.
     */
    private boolean isEndCardVisible() {
        ViewBase hint = hintText;
        if (hint != null && hint.getVisibility() == 1) {
            return true;
        }
        if (componentBinder.isActionVisible()) {
            return true;
        }
        return false;
    }

    /**
     * Close-button logic. In end-card-first mode: after the reward, close; before it, pause and
     * ask. Otherwise: after the reward, go to the end card. Past the threshold or after an error,
     * pause and ask. Earlier than that, stop and go straight to the end card.
     */
    private void handleBackAction() {
        if (endCardFirst) {
            if (rewardVerified) {
                closeByUser();
            } else {
                if (videoView != null) {
                    videoView.pause();
                }
                showActionDialog();
            }
        } else {
            if (rewardVerified) {
                stopAll();
                showEndCard(ad);
                return;
            }
            if (progressReached || playError) {
                if (videoView != null) {
                    videoView.pause();
                }
                showActionDialog();
                return;
            }
            stopAll();
            showEndCard(ad);
        }
    }

    /**
     * Called from the progress timer once playback position is above 0. It sends the model report
     * with the material path and dispatches the DOWNLOAD event.
     */
    private void reportDownloadStart() {
        AdReportUtil.reportAdModel(ad, sourceAppend, adToken, "" + DisplayConfig.style, 1, materialPath);
        AdReportUtil.dispatchAdEvent(ad, ReportEvent.DOWNLOAD, sourceAppend);
    }

    private void disableEvents() {
        eventEnabled = false;
    }

    /**
     * Example: duration 15000 ms gives min(15, 30) = 15 with rewardSeconds 30. Nothing changes
     * while the player is absent.
     */
    private void updateCountdownSeconds() {
        NativeProgressView view = videoView;
        if (view != null) {
            countdownSeconds = Math.min(view.getDuration() / 1000, rewardSeconds);
        }
    }

    /**
     * Polls every 100 ms, starting at once, on a background thread. The first poll that sees a
     * position above 0 reports and shuts this timer down. After the player is released, the stored
     * position field is polled instead.
     */
    private void startProgressTimer() {
        executor = new ScheduledThreadPoolExecutor(1);
        executor.scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void safelyRun() {
                NativeProgressView view = videoView;
                int current = view == null ? (int) position : view.getPosition();
                if (current > 0) {
                    reportDownloadStart();
                    executor.shutdown();
                }
            }
        }, 0L, 100L, TimeUnit.MILLISECONDS);
    }

    /**
     * A user close is a non-skipped close, reported with the close event in closeAd.
     */
    private void closeByUser() {
        closeAd(false);
    }

    /**
     * Coordinates are recorded after dispatch, for every event, including those consumed by child
     * views. Later click reports use the latest touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = super.dispatchTouchEvent(event);
        lastTouchX = (int) event.getRawX();
        lastTouchY = (int) event.getRawY();
        return result;
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        // Regaining focus starts playback deferred by onVideoStateChanged or by an offline error,
        // and clears the pending flag.
        this.windowFocused = focused;
        if (focused) {
            NativeProgressView view = videoView;
            if (pendingResume && view != null) {
                view.play();
                pendingResume = false;
            }
        }
    }

    @Override
    public boolean process(EventData data) {
        // Handles template events after registration in bindVirtualView. Any event with a source
        // view and a container returns true, even while events are blocked. Only events missing
        // these return false.
        if (data != null) {
            ViewBase source = data.mVB;
            if (source != null && data.mContainer != null) {
                if (!eventEnabled) {
                    return true;
                }
                // The action name selects the handling below. A plain click routes through
                // sendAdClick with the touch source. Any other non-empty action is first reported
                // with its parameter before the named actions are matched.
                String action = source.getAction();
                int rawX = data.rawX;
                int rawY = data.rawY;
                int x = data.x;
                int y = data.y;
                String log = StringDecoder3.decode(new byte[]{}, 124) + action + StringDecoder3.decode(new byte[]{}, 39) + data.mView.getVisibility()
                        + StringDecoder3.decode(new byte[]{}, 141)
                        + data.mVB.decideFinalVisibility();
                VOpenLog.d(StringDecoder2.decode(new byte[]{}, 92), log);
                boolean isClick = StringDecoder2.decode(new byte[]{}, 48).equals(action);
                String clickParam = "";
                // For a click, a parameter is read from the view's JSON action parameter. A parse
                // failure is logged and leaves the parameter empty.
                if (isClick) {
                    boolean autoDownload = data.mVB.isAutoDL();
                    if (!TextUtils.isEmpty(data.mVB.getActionParam())) {
                        String actionParam = data.mVB.getActionParam();
                        if (!com.vivo.advv.TextUtils.isEmpty(actionParam)) {
                            try {
                                JSONObject object = new JSONObject(actionParam);
                                byte[] bs = new byte[13];
                                bs[0] = 49;
                                bs[1] = 55;
                                bs[2] = 118;
                                bs[3] = 83;
                                bs[4] = 115;
                                bs[5] = 100;
                                bs[6] = 113;
                                bs[7] = 98;
                                bs[8] = 54;
                                bs[9] = 89;
                                bs[10] = 122;
                                bs[11] = 116;
                                bs[12] = 10;
                                clickParam = JsonParserUtil.getString(StringDecoder2.decode(bs, 180), object);
                            } catch (Exception e) {
                                String message = "" + e.getMessage();
                                LogHelper.logError(StringDecoder2.decode(new byte[]{}, 188), message);
                            }
                        }
                    }
                    // The listener learns of the click here and again inside sendAdClick, so a
                    // template click notifies onAdClick twice.
                    if (rewardListener != null) {
                        rewardListener.onAdClick();
                    }
                    sendAdClick(autoDownload, null, rawX, rawY, x, y, clickParam, materialPath, clickCallback, AdCallback.TOUCH);
                } else if (!com.vivo.advv.TextUtils.isEmpty(action)) {
                    boolean autoDownload = data.mVB.isAutoDL();
                    String param;
                    if (!TextUtils.isEmpty(data.mVB.getActionParam())) {
                        try {
                            JSONObject object = new JSONObject(data.mVB.getActionParam());
                            byte[] bs = new byte[13];
                            bs[0] = 70;
                            bs[1] = 88;
                            bs[2] = 107;
                            bs[3] = 81;
                            bs[4] = 99;
                            bs[5] = 120;
                            bs[6] = 104;
                            bs[7] = 90;
                            bs[8] = 75;
                            bs[9] = 48;
                            bs[10] = 52;
                            bs[11] = 118;
                            bs[12] = 10;
                            param = JsonParserUtil.getString(StringDecoder2.decode(bs, 118), object);
                        } catch (Exception e) {
                            String message = StringDecoder2.decode(new byte[]{}, 141) + e.getMessage();
                            LogHelper.logError(StringDecoder3.decode(new byte[]{}, 140), message);
                            param = "";
                        }
                    } else {
                        param = "";
                    }
                    // The report carries clickResult from the most recent routed click, not from
                    // this event.
                    AdReportUtil.reportAdEventDetailed(ad, param, rawX, rawY, x, y, clickResult, sourceAppend, adToken, "" + DisplayConfig.style, 1, "", autoDownload, -1, materialPath);
                }
                // Opens the banner dialog only while the banner image is visible. Placement 2
                // gives bottom, 3 gives top and anything else gives centre. The ratio defaults to
                // 0 when absent or unparsable. Either way the event is consumed and the later
                // actions are skipped.
                if (StringDecoder2.decode(new byte[]{}, 63).equals(action)) {
                    ViewBase banner = actionImage;
                    if (banner != null && banner.getVisibility() == 1) {
                        float ratio;
                        int gravity;
                        if (!TextUtils.isEmpty(data.mVB.getActionParam())) {
                            gravity = Gravity.CENTER;
                            try {
                                JSONObject object = new JSONObject(data.mVB.getActionParam());
                                int place = JsonParserUtil.getInt(StringDecoder3.decode(new byte[]{}, 186), object);
                                if (place != 1) {
                                    if (place == 2) {
                                        gravity = Gravity.BOTTOM;
                                    } else if (place == 3) {
                                        gravity = Gravity.TOP;
                                    } else {
                                        gravity = Gravity.CENTER;
                                    }
                                } else {
                                    gravity = Gravity.CENTER;
                                }
                                ratio = JsonParserUtil.getFloat(StringDecoder2.decode(new byte[]{}, 174), object, 0f);
                            } catch (Exception e) {
                                String message = StringDecoder2.decode(new byte[]{}, 251) + e.getMessage();
                                LogHelper.logError(StringDecoder2.decode(new byte[]{}, 25), message);
                                ratio = 0.0F;
                            }
                        } else {
                            ratio = 0.0F;
                            gravity = Gravity.CENTER;
                        }
                        new DialogBuilder(context).setAd(ad).setSourceAppend(sourceAppend).setShowListener(showListener).setDismissListener(dismissListener).show(gravity, ratio);
                        return true;
                    }
                    return true;
                }
                // Replay and pause look the player up by name in the container's root view instead
                // of using the cached videoView.
                if (StringDecoder3.decode(new byte[]{}, 47).equals(action)) {
                    ViewBase root = data.mContainer.getVirtualView();
                    if (root != null) {
                        ViewBase view = root.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 149));
                        if (view instanceof NativeProgressView) {
                            ((NativeProgressView) view).replay();
                        }
                    }
                } else if (StringDecoder3.decode(new byte[]{}, 49).equals(action)) {
                    ViewBase root = data.mContainer.getVirtualView();
                    if (root != null) {
                        ViewBase view = root.findViewBaseByName(StringDecoder3.decode(new byte[]{}, 130));
                        if (view instanceof NativeProgressView) {
                            ((NativeProgressView) view).pause();
                        }
                    }
                }
                if (StringDecoder3.decode(new byte[]{}, 127).equals(action)) {
                    // While actions are disabled, the mute action is swallowed.
                    if (!actionEnabled) {
                        return true;
                    }
                    ViewBase root = data.mContainer.getVirtualView();
                    if (root != null) {
                        ViewBase view = root.findViewBaseByName(StringDecoder3.decode(new byte[]{}, 218));
                        // The XOR assignment flips muted and passes the new value, so the player
                        // and the state icon always agree with the field.
                        if (view instanceof NativeProgressView) {
                            ((NativeProgressView) view).setMuted(muted ^= true);
                            ViewBase state = root.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 69));
                            if (state instanceof NativeStateView) {
                                NativeStateView stateView = (NativeStateView) state;
                                if (muted) {
                                    stateView.showMuted();
                                } else {
                                    stateView.showUnmuted();
                                }
                            }
                        }
                    }
                } else if (StringDecoder2.decode(new byte[]{}, 224).equals(action)) {
                    // Both detail actions report the detail view first, then open the detail
                    // dialog: type 1 for one action, type 0 for the other.
                    AdReportUtil.reportAdDetail(ad, sourceAppend);
                    showDialog(1);
                } else if (StringDecoder3.decode(new byte[]{}, 9).equals(action)) {
                    AdReportUtil.reportAdDetail(ad, sourceAppend);
                    showDialog(0);
                } else if (StringDecoder3.decode(new byte[]{}, 93).equals(action)) {
                    VOpenLog.w(StringDecoder2.decode(new byte[]{}, 100),
                            StringDecoder3.decode(new byte[]{}, 172));
                    // The close action goes through handleBackAction, the same logic used for the
                    // close button.
                    onCloseClick();
                } else if (StringDecoder3.decode(new byte[]{}, 34).equals(action)) {
                    VOpenLog.w(StringDecoder3.decode(new byte[]{}, 228),
                            StringDecoder2.decode(new byte[]{}, 94));
                    onSkipClick();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener) {
        this.rewardListener = listener;
    }

    /**
     * Makes the countdown, divider and hint visible, touching each view only when it is not
     * already visible.
     */
    public void showCountdown() {
        ViewBase countdown = countdownText;
        if (countdown != null && countdown.getVisibility() != 1) {
            countdownText.setVisibility(1);
        }
        ViewBase divider = dividerLine;
        if (divider != null && divider.getVisibility() != 1) {
            dividerLine.setVisibility(1);
        }
        ViewBase hint = hintText;
        if (hint != null && hint.getVisibility() != 1) {
            hintText.setVisibility(1);
        }
    }

    /**
     * Sets the tip text on each video start; nothing happens without a tip view.
     */
    public void showTitleBar() {
        TipView view = this.tipView;
        if (view == null) {
            return;
        }
        view.setText(StringDecoder3.decode(new byte[]{}, 155));
    }

    public void hideTip() {
        TipView view = this.tipView;
        if (view != null) {
            view.hide();
        }
    }

    public void onCloseClick() {
        handleBackAction();
    }

    /**
     * Dismissing any dialog clears the flag first, because resumeVideo does nothing while
     * dialogShowing is true.
     */
    public void onDialogDismiss() {
        dialogShowing = false;
        resumeVideo();
    }

    public void closeFromDialog() {
        closeByUser();
    }

    /**
     * Any dialog shown marks the flag and pauses both the template player and the binder's video.
     */
    public void onDialogShow() {
        dialogShowing = true;
        pauseVideo();
    }

    /**
     * With a deep link, when the in-place card was opened by a click rather than by the end of
     * playback, skip returns to the video: it resumes the animation and player, restores the close
     * button and hides the binder's main view. Otherwise it closes as skipped and reports the
     * skip.
     */
    public void onSkipClick() {
        try {
            if (!showingEndCard && hasDeepLink) {
                LottieNativeView lottie = progressView;
                if (lottie != null) {
                    lottie.resume();
                }
                NativeProgressView view = videoView;
                if (view != null) {
                    view.resume();
                }
                showCloseView();
                componentBinder.hideMainView();
            } else {
                // The animation is stopped before closing so nothing keeps running after the
                // Activity finishes.
                LottieNativeView lottie = progressView;
                if (lottie != null) {
                    lottie.stop();
                }
                closeAd(true);
                AdReportUtil.reportAdError2(ad, sourceAppend);
            }
        } catch (Exception e) {
            String message = StringDecoder3.decode(new byte[]{}, 19) + e.getMessage();
            LogHelper.logError(StringDecoder2.decode(new byte[]{}, 228), message);
        }
    }

    /**
     * Hidden while the in-place end card is shown, so it does not overlap the action button.
     */
    public void hideCloseView() {
        ViewBase view = closeView;
        if (view != null) {
            view.setVisibility(2);
        }
    }

    /**
     * Shared teardown for completion, stall, close and destroy. It re-enables actions, hides the
     * tip, stops the player and stops the progress timer. Exceptions from the shutdown are
     * ignored.
     */
    public void stopAll() {
        actionEnabled = true;
        hideTip();
        NativeProgressView view = videoView;
        if (view != null) {
            view.stop();
        }
        try {
            ScheduledExecutorService timer = executor;
            if (timer != null) {
                timer.shutdown();
            }
        } catch (Exception e) {
            // the timer is only used for a one-off report
        }
    }

    /**
     * After this, videoView is null, so position and duration reads fall back to the stored
     * fields, and closeAd reports position 0.
     */
    public void releaseVideoView() {
        NativeProgressView view = videoView;
        if (view != null) {
            view.stop();
            view.setVisibility(2);
            videoView = null;
        }
    }

    /**
     * The tip text depends on whether the end card is visible. Once finished is set, the text
     * stays as it is.
     */
    public void updateTip() {
        if (!finished && getContext() != null) {
            setStatusText(isEndCardVisible() ? StringDecoder2.decode(new byte[]{}, 150)
                    : StringDecoder3.decode(new byte[]{}, 81));
        }
    }

    /**
     * Hides the countdown and divider but makes the hint visible, so after the reward the hint
     * remains and isEndCardVisible returns true.
     */
    public void hideCountdown() {
        ViewBase countdown = countdownText;
        if (countdown != null && countdown.getVisibility() != 2) {
            countdownText.setVisibility(2);
        }
        ViewBase divider = dividerLine;
        if (divider != null && divider.getVisibility() != 2) {
            dividerLine.setVisibility(2);
        }
        ViewBase hint = hintText;
        if (hint != null && hint.getVisibility() != 1) {
            hintText.setVisibility(1);
        }
    }

    public void showCloseView() {
        ViewBase view = closeView;
        if (view != null) {
            view.setVisibility(1);
        }
    }

    /**
     * Installs a fresh callback each time. Event 501 closes and 502 resumes. 503 is an area click
     * and 505 a button click; both also grant the reward. 504 closes through the dialog path.
     * Other codes are ignored.
     */
    public void showActionDialog() {
        actionDialog.setCallback(new ActionCallback() {
            @Override
            public void onAction(int event, ActionItem item, AdCallback source) {
                AdModel current = ad;
                switch (event) {
                    case 501:
                        closeByUser();
                        break;
                    case 502:
                        resumeVideo();
                        break;
                    case 503:
                        if (current != null && item != null) {
                            onAdClickBy(item.getX(), item.getY(), event, ad, source);
                        }
                        break;
                    case 504:
                        if (current != null) {
                            closeFromDialog();
                        }
                        break;
                    case 505:
                        if (current != null) {
                            onAdClickAt(item.getX(), item.getY(), event, current, source);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        actionDialog.setOnDismissListener(dismissListener);
        actionDialog.setOnShowListener(showListener);
        actionDialog.show();
    }

    /**
     * Reports the animation's offsets before teardown, using 0 for each axis when there is no
     * animation view. It then stops playback, destroys the binder's video and releases the view
     * model.
     */
    @Override
    public void destroy() {
        LottieNativeView lottie = progressView;
        double offsetX;
        double offsetY;
        double offsetZ;
        if (lottie != null) {
            offsetX = lottie.getOffsetX();
            offsetY = progressView.getOffsetY();
            offsetZ = progressView.getOffsetZ();
        } else {
            offsetX = 0.0;
            offsetY = 0.0;
            offsetZ = 0.0;
        }
        // The location report must come before stopAll, because the offsets are read from the
        // animation view at this point.
        AdReportUtil.reportAdLocation(ad, sourceAppend, offsetX, offsetY, offsetZ);
        stopAll();
        componentBinder.destroyVideo();
        VirtualViewModel model = viewModel;
        if (model != null) {
            model.release();
        }
    }

    /**
     * Back only refreshes the tip text; it does not close the ad or stop playback.
     */
    @Override
    public void onBackPressed() {
        updateTip();
    }

    @Override
    public void pauseVideo() {
        NativeProgressView view = videoView;
        if (view != null) {
            view.pause();
        }
        componentBinder.pauseVideo();
    }

    /**
     * Does nothing while a dialog is showing or after a player error. A pending resume first stops
     * the player and seeks to the saved position. When the binder's main view is visible, its
     * video is started instead of the template player.
     */
    @Override
    public void resumeVideo() {
        if (!dialogShowing && !playError) {
            NativeProgressView view = videoView;
            if (pendingResume && view != null) {
                pendingResume = false;
                view.stop();
                view.seekTo(lastPosition);
            }
            if (!componentBinder.isMainViewVisible()) {
                if (view != null) {
                    view.resume();
                }
            } else {
                componentBinder.startVideo();
            }
        }
    }

    /**
     * Grants the reward if still pending, notifies completion, and reports the play with position
     * and length from the player or from the stored fields. COMPLETE is dispatched once. Playback
     * then stops and the end card flow begins.
     */
    public void onVideoCompleted() {
        if (!rewardVerified) {
            rewardVerified = true;
            UnifiedVivoRewardVideoAdListener listener = rewardListener;
            if (listener != null) {
                listener.onRewardVerify();
            }
            hideCountdown();
        }
        MediaListener listener = mediaListener;
        if (listener != null) {
            listener.onVideoCompletion();
        }
        NativeProgressView view = videoView;
        int current = view == null ? (int) position : view.getPosition();
        int total = view == null ? (int) duration : view.getDuration();
        AdReportUtil.reportAdPlay(ad, current, total, 1, sourceAppend, adToken);
        if (!completed) {
            completed = true;
            AdReportUtil.dispatchAdEvent(ad, ReportEvent.COMPLETE, sourceAppend);
        }
        stopAll();
        showEndCard(ad);
    }

    /**
     * Shows the in-place end card. showEndCard is true when reached after playback and false for
     * clicks, which pause the player instead. type is 1 for click paths and 2 for the end of
     * playback. Exceptions are logged and swallowed.
     */
    private void handleVideoState(boolean showEndCard, int type) {
        try {
            this.showingEndCard = showEndCard;
            if (!showEndCard) {
                NativeProgressView view = videoView;
                if (view != null) {
                    view.pause();
                }
            }
            LottieNativeView lottie = progressView;
            if (lottie != null) {
                lottie.pause();
            }
            AdComponentBinder binder = componentBinder;
            if (binder != null) {
                // Example: delaySeconds 3. If the web page has loaded, it is shown at once; if
                // not, native ad data is bound. Either way the web end card is shown after 3000
                // ms.
                if (delaySeconds > 0L) {
                    // Show the web end card only if it loaded; switch to it after the delay either way.
                    if (!webLoadFailed && webLoaded) {
                        binder.showWebEndCard();
                    } else {
                        binder.bindAdData();
                    }
                    hideCloseView();
                    componentBinder.showActionButton();
                    componentBinder.setEndCardType(type);
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            componentBinder.showWebEndCard();
                        }
                    }, delaySeconds * 1000L);
                } else {
                    hideCloseView();
                    componentBinder.showActionButton();
                    componentBinder.setEndCardType(type);
                    componentBinder.showWebEndCard();
                }
            }
        } catch (Exception e) {
            String message = StringDecoder3.decode(new byte[]{}, 121) + e.getMessage();
            LogHelper.logError(StringDecoder3.decode(new byte[]{}, 95), message);
        }
    }

    /**
     * auto is true only from showEndCard. afterPlay is true only for a user click after an error
     * or completion. The close reason takes its second value only when playback completed without
     * an error. Position comes from the player, or from the stored field once it is released.
     */
    private void openAdDetail(boolean auto, int type) {
        String reason = StringDecoder2.decode(new byte[]{}, 3);
        boolean afterPlay = !auto && (playError || completed);
        String closeReason = completed && !playError ? StringDecoder3.decode(new byte[]{}, 113) : reason;
        NativeProgressView view = videoView;
        int current = view == null ? (int) this.position : view.getPosition();
        AdJumpUtils.startWebViewWithType(context, ad, false, false, backUrlInfo, sourceAppend, -1, 1, adType, afterPlay, closeReason, current, auto, type);
    }

    /**
     * Notifies the listener before reporting and teardown. A skip reports video progress with a
     * close reason, and a user close reports the close event. The host Activity is finished when
     * the context is one.
     */
    public void closeAd(boolean skipped) {
        UnifiedVivoRewardVideoAdListener listener = rewardListener;
        if (listener != null) {
            listener.onAdClose();
        }
        NativeProgressView view = videoView;
        int current;
        if (view == null) {
            current = 0;
        } else {
            current = view.getPosition();
        }
        if (!skipped) {
            AdReportUtil.reportAdEvent(ad, sourceAppend, adToken, 1, current, 7);
        } else {
            String reason = StringDecoder2.decode(new byte[]{}, 255);
            String closeReason = completed && !playError ? StringDecoder2.decode(new byte[]{}, 72) : reason;
            AdReportUtil.reportVideoProgress(ad, sourceAppend, adToken, -1, current, 16, closeReason, -1, null);
        }
        stopAll();
        Context current1 = getContext();
        if (current1 instanceof Activity) {
            ((Activity) current1).finish();
        }
    }

    /**
     * Caches the title and icon views found in the title bar. The title text starts from the
     * model's ad id.
     */
    private void bindTitleAndIcon(ViewBase root, AdModel adModel, Context context) {
        ViewBase bar = root.findViewBaseByName(StringDecoder3.decode(new byte[]{}, 14));
        if (bar != null) {
            ViewBase title = bar.findViewBaseByName(StringDecoder3.decode(new byte[]{}, 211));
            if (title instanceof NativeText) {
                titleText = (NativeText) title;
            }
            ViewBase icon = bar.findViewBaseByName(StringDecoder3.decode(new byte[]{}, 247));
            if (icon instanceof NativeImage) {
                imageView = (NativeImage) icon;
            }
        }
        String description = adModel.getDescription();
        String title = adModel.getAdId();
        if (title == null) {
            title = "";
        }
        // Without a cached icon bitmap, a shortened description is prefixed to the title. Text
        // with multi-byte characters keeps 4 characters, other text keeps 8. Example: "ABCDEFGHIJ"
        // becomes "ABCDEFGH" followed by the title.
        Bitmap bitmap = ResourceCache.getInstance().getBitmap(adModel.getSignature());
        // Without an icon, prefix the title with a shortened description.
        if (bitmap == null && !TextUtils.isEmpty(description)) {
            if (AdUtils.containsMultiByteChar(description)) {
                if (description.length() > 4) {
                    description = description.substring(0, 4);
                }
            } else if (description.length() > 8) {
                description = description.substring(0, 8);
            }
            title = description + title;
        }
        setTitle(title, bitmap);
        ViewBase banner = null;
        if (bar != null) {
            banner = bar.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 23));
        }
        // The banner image gets a bundled drawable only when the template gives it no source.
        if (banner instanceof NativeImage) {
            NativeImage image = (NativeImage) banner;
            actionImage = image;
            if (com.vivo.advv.TextUtils.isEmpty(image.getSrc())) {
                image.setImageDrawable(ResourceLoader.loadDrawable(context,
                        StringDecoder3.decode(new byte[]{}, 204)), true);
            }
        }
        componentBinder.bindImage(title, bitmap);
    }

    @Override
    public void bindAd(AdModel adModel, BackUrlInfo backUrlInfo, String sourceAppend, int adType, int renderType) {
        // Order matters. The dialog is chosen before any click can show it. Events are blocked
        // before binding, because binding starts playback. Config values are read before the
        // player is configured, and the web callback is set before onBindFinished.
        this.ad = adModel;
        this.backUrlInfo = backUrlInfo;
        this.sourceAppend = sourceAppend;
        this.adToken = adModel.getSceneName();
        this.adType = adType;
        hasDeepLink = AdDisplayUtils.hasDeepLink(adModel);
        // Template interval 1 with a native flag other than 1 selects the alternative action
        // dialog; any other template selects the default one. Either dialog receives the model.
        if (adModel != null) {
            if (adModel.getTemplateInfo() != null && context != null) {
                if (adModel.getTemplateInfo().getIntervalSec() == 1 && adModel.getTemplateInfo().getNativeFlag() != 1) {
                    this.actionDialog = new AltActionDialog(context);
                } else {
                    this.actionDialog = new DefaultActionDialog(context);
                }
            }
            ActionDialog<AdModel> dialog = this.actionDialog;
            if (dialog != null) {
                dialog.setAdModel(adModel);
            }
        }
        disableEvents();
        AdConfig2 config = adModel.getTemplateInfo();
        if (config != null) {
            // Maps template fields to playback rules: bit 3 sets end-card-first mode, slot width
            // sets the countdown threshold percent, page size sets the stall-check interval, show
            // delay sets the reward seconds, frequency sets the web switch delay, and the first
            // flag sets auto restart.
            endCardFirst = AdJumpUtils.getBit(config.getMaxAttempts(), 3) == 1;
            progressThreshold = config.getSlotWidth();
            checkInterval = config.getPageSize();
            config.getAdType();
            rewardSeconds = config.getShowDelay();
            delaySeconds = config.getFrequency2();
            autoRestart = config.isFirstFlag();
        }
        // The binder gets the ad data before bindVirtualView, because binding the template calls
        // bindViews and the rating and exposure hooks on it.
        componentBinder.setAdInfo(adModel, sourceAppend, backUrlInfo, adType, renderType);
        bindVirtualView(adModel, null, context);
        componentBinder.setHasDeepLink(hasDeepLink);
        componentBinder.setFullScreen(fullScreen);
        componentBinder.setWebCallback(new WebCallback() {
            private boolean reported = false;

            // In full-screen mode a page error only clears webReady. Otherwise it marks the web
            // load as failed, so handleVideoState falls back to native data, and reports the error
            // once per callback.
            @Override
            public void onPageError(String reason) {
                if (fullScreen) {
                    webReady = false;
                } else {
                    webLoadFailed = true;
                    if (!reported) {
                        AdReportUtil.reportAdError(ad, StringDecoder2.decode(new byte[]{}, 37), sourceAppend,
                                "");
                        reported = true;
                    }
                }
            }

            @Override
            public void onPageFinished() {
                webReady = true;
                webLoaded = true;
            }

            // Only full-screen mode reports web clicks here, with placeholder coordinates, and
            // notifies the listener; other modes ignore them.
            @Override
            public void onClick(int type, boolean autoDownload, AdCallback source) {
                if (fullScreen) {
                    reportClickDetail(-999, -999, -999, -999, 0.0, 0.0, 6, 1, false, "", autoDownload, -1, source);
                    UnifiedVivoRewardVideoAdListener listener = rewardListener;
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }
            }

            @Override
            public void onClose() {
            }
        });
        componentBinder.onBindFinished();
    }

    /**
     * Binds the template's named views in a fixed order. Playback starts only at the end, and only
     * when the view model has a VafContext.
     */
    private void bindVirtualView(AdModel adModel, AdParams params, Context context) {
        if (params != null) {
            sourceAppend = params.getPositionId();
        }
        if (params != null) {
            params.getVideoPolicy();
        }
        View view = viewModel.getView();
        if (view instanceof IContainer) {
            ViewBase root = ((IContainer) view).getVirtualView();
            if (root != null) {
                // The close view is made visible at bind time; it is hidden later when the end
                // card appears.
                ViewBase close = root.findViewBaseByName(StringDecoder3.decode(new byte[]{}, 76));
                closeView = close;
                if (close != null) {
                    close.setVisibility(1);
                }
                componentBinder.bindViews(this, root);
                // Configures the player before playback: progress display on, app and scene data
                // from the model, mute state, and auto restart disabled only when the template
                // asks for it.
                ViewBase player = root.findViewBaseByName(StringDecoder3.decode(new byte[]{}, 231));
                if (player instanceof NativeProgressView) {
                    NativeProgressView video = (NativeProgressView) player;
                    videoView = video;
                    video.setProgressEnabled(true);
                    AppInfo2 extraInfo = adModel.getExtraInfo();
                    if (extraInfo != null) {
                        video.setType(extraInfo.getType());
                        video.setStatus(extraInfo.getStatus());
                    }
                    video.setAppId(adModel.getAppId());
                    video.setSceneKey(adModel.getSceneKey());
                    if (!autoRestart) {
                        video.setAutoRestart(false);
                    }
                    video.setShowProgress(true);
                    video.setMuted(muted);
                }
                // The state view is kept only for ad style 4 and hidden otherwise. If either
                // template icon is missing, both fall back to bundled icons, and they are applied
                // only when both bitmaps load.
                boolean hasPlayableAction = AdStyleUtils.getAdStyle(adModel) == 4;
                ViewBase state = root.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 51));
                if (state instanceof NativeStateView) {
                    NativeStateView stateView = playableView = (NativeStateView) state;
                    if (hasPlayableAction) {
                        String firstIcon = stateView.getFirstIcon();
                        String secondIcon = playableView.getSecondIcon();
                        if (com.vivo.advv.TextUtils.isEmpty(firstIcon) || com.vivo.advv.TextUtils.isEmpty(secondIcon)) {
                            firstIcon = StringDecoder3.decode(new byte[]{}, 172);
                            secondIcon = StringDecoder3.decode(new byte[]{}, 66);
                        }
                        Bitmap bitmap1 = ResourceLoader.loadBitmap(context, firstIcon);
                        Bitmap bitmap2 = ResourceLoader.loadBitmap(context, secondIcon);
                        if (bitmap1 != null && bitmap2 != null) {
                            playableView.setIcons(new Bitmap[]{bitmap1, bitmap2});
                        }
                        if (muted) {
                            playableView.showMuted();
                        } else {
                            playableView.showUnmuted();
                        }
                    } else {
                        state.setVisibility(2);
                    }
                }
                bindTitleAndIcon(root, adModel, context);
                bindLabels(root);
                bindTextInfo(root, adModel);
                bindRatingInfo(root, adModel, context);
                componentBinder.bindRatingAndInfo(context);
                ViewBase endCard = root.findViewBaseByName(StringDecoder3.decode(new byte[]{}, 238));
                if (endCard instanceof NativeTextView) {
                    endCardView = (NativeTextView) endCard;
                    endCardView.bindAdItem(adModel);
                }
                // The binder is told of exposure after the rating and info views are bound.
                componentBinder.onAdExposed();
                // The animation view becomes a click source for this class, and its material path
                // is reported with clicks and with the DOWNLOAD event.
                ViewBase lottie = root.findViewBaseByName(StringDecoder3.decode(new byte[]{}, 49));
                if (lottie instanceof LottieNativeView) {
                    progressView = (LottieNativeView) lottie;
                    materialPath = progressView.getMaterialPath();
                    progressView.setClickListener(this);
                    ViewBase anchor = root.findViewBaseByName(StringDecoder3.decode(new byte[]{}, 226));
                    progressView.bind(ad, anchor);
                }
            }
            VirtualViewModel model = viewModel;
            if (model != null) {
                VafContext vafContext = model.getVafContext();
                if (vafContext != null) {
                    // Registration must come before playback starts in bindEndCard, so the
                    // template's events reach process. bindEndCard runs only when the VafContext
                    // exists.
                    vafContext.getEventManager().register(0, this);
                    addView(view);
                    bindEndCard(adModel);
                }
            }
        }
    }

    /**
     * Event 505 routes through the click callback with area 1 and grants the reward. Other events
     * take the simpler route. The listener is notified in both cases.
     */
    public void onAdClickAt(int x, int y, int event, AdModel adModel, AdCallback source) {
        boolean autoDownload = ClickConfigUtil.isAutoDownloadForButton(adModel);
        if (event == 505) {
            sendAdClick(autoDownload, 4, 1, x, y, clickCallback, event, source);
            verifyRewardOnce();
        } else {
            sendAdClick(autoDownload, 4, 1, x, y, source);
        }
        if (rewardListener != null) {
            rewardListener.onAdClick();
        }
    }

    /**
     * Ends playback for good: the animation stops, finished is set and the player is released.
     * With an empty brief, deep-link ads get the in-place card, app-download ads open the detail
     * page and close as skipped, and others bind native data and report an error. With a brief, a
     * web page opens and the ad closes.
     */
    private void showEndCard(AdModel adModel) {
        LottieNativeView lottie = progressView;
        if (lottie != null) {
            lottie.stop();
        }
        finished = true;
        if (TextUtils.isEmpty(adModel.getBrief())) {
            releaseVideoView();
            if (hasDeepLink) {
                handleVideoState(true, 2);
            } else if (adModel.isAppDownload()) {
                openAdDetail(true, 2);
                closeAd(true);
            } else {
                ViewBase close = closeView;
                if (close != null) {
                    close.setVisibility(2);
                }
                componentBinder.bindAdData();
                AdReportUtil.reportAdError(adModel, StringDecoder3.decode(new byte[]{}, 241), this.sourceAppend, "");
            }
        } else {
            releaseVideoView();
            AdJumpUtils.startWebView(getContext(), adModel, false, false, backUrlInfo, this.sourceAppend, -1, 1, adType, false, "", -1, false);
            closeByUser();
        }
    }

    /**
     * Hint, divider and countdown all start hidden; the countdown methods show them later. The
     * hint gets bundled text only when the template leaves it empty.
     */
    private void bindLabels(ViewBase root) {
        ViewBase hint = root.findViewBaseByName(StringDecoder3.decode(new byte[]{}, 69));
        if (hint instanceof NativeText) {
            hint.setVisibility(2);
            hintText = (NativeText) hint;
            if (com.vivo.advv.TextUtils.isEmpty(hintText.getText())) {
                hintText.setText(StringDecoder2.decode(new byte[]{}, 209));
            }
        }
        ViewBase divider = root.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 86));
        if (divider instanceof NativeLine) {
            divider.setVisibility(2);
            dividerLine = (NativeLine) divider;
        }
        ViewBase countdown = root.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 27));
        if (countdown instanceof NativeText) {
            countdown.setVisibility(2);
            countdownText = (NativeText) countdown;
        }
    }

    /**
     * Without a bitmap the icon view is hidden rather than left empty. An empty title leaves the
     * template text as it is.
     */
    public void setTitle(String title, Bitmap bitmap) {
        if (bitmap != null) {
            ImageBase icon = imageView;
            if (icon != null) {
                icon.setBitmap(bitmap);
            }
        } else {
            ViewBase icon = imageView;
            if (icon != null) {
                icon.setVisibility(2);
            }
        }
        if (titleText != null && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    /**
     * Without report info, all five rating and source views are hidden.
     */
    private void bindRatingInfo(ViewBase root, AdModel adModel, Context context) {
        AdInfo info = adModel.getReportInfo();
        ViewBase ratingView = root.findViewBaseByName(StringDecoder3.decode(new byte[]{}, 192));
        ViewBase ratingText = root.findViewBaseByName(StringDecoder3.decode(new byte[]{}, 16));
        ViewBase descView = root.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 90));
        ViewBase sourceText = root.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 139));
        ViewBase sourceIcon = root.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 0));
        // Example: rating 3.2 becomes 4, rating 4.6 stays 4.6, and rating 5.3 becomes 5. Template
        // texts already set are not overwritten. A developer name is shown with a fixed suffix
        // only when it is non-empty.
        if (info != null) {
            // Rating is clamped to the range 4..5.
            float rating = 5.0F;
            float clamped = 4.0F;
            if (info != null) {
                float value = info.getRating();
                if (!(value < 4.0F)) {
                    clamped = value;
                }
                if (!(clamped > 5.0F)) {
                    rating = clamped;
                }
            } else {
                rating = 4.0F;
            }
            if (ratingView instanceof NativeRatingView) {
                ((NativeRatingView) ratingView).setRating(rating);
            }
            if (ratingText instanceof NativeText) {
                NativeText text = (NativeText) ratingText;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText("" + rating);
                }
            }
            if (sourceText instanceof NativeText) {
                NativeText text = (NativeText) sourceText;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    String developer = info.getDeveloper();
                    if (!com.vivo.advv.TextUtils.isEmpty(developer)) {
                        text.setText(developer + StringDecoder3.decode(new byte[]{}, 111));
                    }
                }
            }
            if (sourceIcon instanceof NativeImage) {
                NativeImage image = (NativeImage) sourceIcon;
                if (com.vivo.advv.TextUtils.isEmpty(image.getSrc())) {
                    image.setImageDrawable(ResourceLoader.loadDrawable(context,
                            StringDecoder3.decode(new byte[]{}, 35)), true);
                }
            }
        } else {
            if (ratingView != null) {
                ratingView.setVisibility(2);
            }
            if (ratingText != null) {
                ratingText.setVisibility(2);
            }
            if (descView != null) {
                descView.setVisibility(2);
            }
            if (sourceText != null) {
                sourceText.setVisibility(2);
            }
            if (sourceIcon != null) {
                sourceIcon.setVisibility(2);
            }
        }
    }

    /**
     * Stores the download URL, or "", as the video URL for the first-frame report. It starts the
     * player with videoListener only when that URL is non-empty and a player exists. play and then
     * replay are called to start playback.
     */
    private void bindEndCard(AdModel adModel) {
        AppInfo2 extraInfo = adModel.getExtraInfo();
        videoUrl = "";
        if (extraInfo != null) {
            String url = videoUrl = extraInfo.getDownloadUrl();
            NativeProgressView video = videoView;
            if (!TextUtils.isEmpty(url) && video != null) {
                video.setType(extraInfo.getType());
                video.setStatus(extraInfo.getStatus());
                video.setAppId(adModel.getAppId());
                video.setSceneKey(adModel.getSceneKey());
                video.setMuted(muted);
                video.setVideoListener(videoListener);
                video.play();
                video.replay();
            }
        }
    }

    /**
     * Unless the model passes AppInfoUtil.isSupported, all six app info views are hidden.
     * Otherwise each text is filled only when the template leaves it empty.
     */
    private void bindTextInfo(ViewBase root, AdModel adModel) {
        ViewBase nameView = root.findViewBaseByName(StringDecoder3.decode(new byte[]{}, 3));
        ViewBase versionView = root.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 149));
        ViewBase sizeView = root.findViewBaseByName(StringDecoder3.decode(new byte[]{}, 166));
        ViewBase firstLinkView = root.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 79));
        ViewBase secondLinkView = root.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 92));
        ViewBase summaryView = root.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 122));
        if (!AppInfoUtil.isSupported(adModel)) {
            if (nameView != null) {
                nameView.setVisibility(2);
            }
            if (versionView != null) {
                versionView.setVisibility(2);
            }
            if (sizeView != null) {
                sizeView.setVisibility(2);
            }
            if (firstLinkView != null) {
                firstLinkView.setVisibility(2);
            }
            if (secondLinkView != null) {
                secondLinkView.setVisibility(2);
            }
            if (summaryView != null) {
                summaryView.setVisibility(2);
            }
        } else {
            AdInfo info = adModel.getReportInfo();
            if (nameView instanceof NativeText) {
                NativeText text = (NativeText) nameView;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(info.getAppName());
                }
            }
            if (versionView instanceof NativeText) {
                NativeText text = (NativeText) versionView;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(StringDecoder3.decode(new byte[]{}, 45) + info.getVersionName());
                }
            }
            if (sizeView instanceof NativeText) {
                NativeText text = (NativeText) sizeView;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    // Integer division by 1024 with a fixed suffix. Example: 52428800 gives 51200.
                    text.setText(info.getSize() / 1024L + StringDecoder3.decode(new byte[]{}, 251));
                }
            }
            if (firstLinkView instanceof NativeText) {
                NativeText text = (NativeText) firstLinkView;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(StringDecoder2.decode(new byte[]{}, 102));
                }
            }
            if (secondLinkView instanceof NativeText) {
                NativeText text = (NativeText) secondLinkView;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(StringDecoder3.decode(new byte[]{}, 117));
                }
            }
            if (summaryView instanceof NativeText) {
                NativeText text = (NativeText) summaryView;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(info.getSummary());
                }
            }
        }
    }

    /**
     * A new AdDialog is built on every call and stored, replacing the previous one, then shown
     * with the given type through dialogListener.
     */
    private void showDialog(int type) {
        if (ad == null) {
            return;
        }
        AdDialog adDialog = this.dialog = new AdDialog(getContext(), ad, sourceAppend);
        AdDialog.Listener listener = this.dialogListener;
        if (listener != null) {
            adDialog.setListener(listener);
        }
        Dialog shown = this.dialog;
        if (shown != null && !shown.isShowing()) {
            this.dialog.show(type);
        }
    }

    /**
     * Forwards with zero ratios and no flag, so dialog clicks report the same way as other
     * detailed clicks.
     */
    private void sendAdClick(boolean autoDownload, int clickType, int area, int x, int y, AdClickRouter.ClickCallback callback, int event, AdCallback source) {
        sendAdClick(autoDownload, clickType, area, x, y, 0.0, 0.0, false, event, callback, source);
    }

    /**
     * Routes and reports only while the context is a non-finishing Activity. Area 2 sets the
     * landing flag. The report uses the last recorded touch as raw coordinates and the given
     * position.
     */
    private void sendAdClick(boolean autoDownload, int clickType, int area, int x, int y, double ratioX, double ratioY, boolean flag, int event, AdClickRouter.ClickCallback callback,
            AdCallback source) {
        Context context = getContext();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            boolean landing = area == 2;
            AdClickRouter.handleAdClickFull(context, ad, autoDownload, landing, clickType, area, sourceAppend, adToken, backUrlInfo, 1, adType, callback);
            reportClickDetail(lastTouchX, lastTouchY, x, y, ratioX, ratioY, clickType, area, flag, "", autoDownload, event, source);
        }
    }

    /**
     * Routes without a click callback, so the router hook never sees these clicks. The report uses
     * event -2 and a fixed parameter.
     */
    private void sendAdClick(boolean autoDownload, int clickType, int area, int x, int y, AdCallback source) {
        Context context = getContext();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            boolean landing = area == 2;
            AdClickRouter.handleAdClickWithPosition(context, ad, autoDownload, landing, clickType, area, sourceAppend, adToken, backUrlInfo, 1, adType);
            reportClickDetail(lastTouchX, lastTouchY, x, y, 0.0, 0.0, clickType, area, false,
                    StringDecoder3.decode(new byte[]{}, 93), autoDownload, -2, source);
        }
    }

    /**
     * Event 503 is routed with the click callback in area 1 and also grants the reward. Other
     * events go through the simpler route in area 2, which sets the landing flag.
     */
    public void onAdClickBy(int x, int y, int event, AdModel adModel, AdCallback source) {
        boolean autoDownload = ClickConfigUtil.isAutoDownloadForArea(adModel);
        if (event == 503) {
            sendAdClick(autoDownload, 4, 1, x, y, clickCallback, event, source);
            verifyRewardOnce();
        } else {
            sendAdClick(autoDownload, 4, 2, x, y, source);
        }
        if (rewardListener != null) {
            rewardListener.onAdClick();
        }
    }

    /**
     * Does nothing when there is no tip view.
     */
    public void setStatusText(String text) {
        TipView view = this.tipView;
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * Negative inputs are ignored. Otherwise the countdown is made visible and shows total minus
     * elapsed between two fixed strings. Example: 30 and 12 give 18.
     */
    public void updateCountdown(long total, long elapsed) {
        if (total >= 0L && elapsed >= 0L) {
            ViewBase countdown = countdownText;
            if (countdown != null) {
                if (countdown.getVisibility() != 1) {
                    countdownText.setVisibility(1);
                }
                countdownText.setText(StringDecoder2.decode(new byte[]{}, 239) + (total - elapsed)
                        + StringDecoder2.decode(new byte[]{}, 225));
            }
        }
    }

    /**
     * Clicks from the animation view, registered in bindVirtualView. The three callbacks differ
     * only in the source they report: touch, slide or motion.
     */
    @Override
    public void onClick(ViewBase view, boolean autoDownload, String param, int rawX, int rawY, int x, int y) {
        sendAdClick(autoDownload, null, rawX, rawY, x, y, param, materialPath, clickCallback, AdCallback.TOUCH);
    }

    @Override
    public void onClickWithRatio(ViewBase view, boolean autoDownload, String param, int type, double ratio, int rawX, int rawY, int x, int y) {
        sendAdClick(autoDownload, null, rawX, rawY, x, y, param, materialPath, clickCallback, AdCallback.SLIDE);
    }

    /**
     * Motion clicks carry a display size but no coordinates, so fixed placeholder values are
     * reported instead.
     */
    @Override
    public void onClickWithSize(ViewBase view, DisplaySize size, boolean autoDownload) {
        sendAdClick(autoDownload, size, -999, -999, -99, -999, view.getActionParam(), materialPath, clickCallback,
                AdCallback.MOTION);
    }

    private void sendAdClick(boolean autoDownload, DisplaySize size, int rawX, int rawY, int x, int y, String param, String path, AdClickRouter.ClickCallback callback,
            AdCallback source) {
        // The listener is notified before the Activity check, so a click still notifies onAdClick
        // while the Activity is finishing, even though it is then neither routed nor reported.
        UnifiedVivoRewardVideoAdListener listener = rewardListener;
        if (listener != null) {
            listener.onAdClick();
        }
        Context context = getContext();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            clickResult = AdClickRouter.handleAdClickFull(context, ad, autoDownload, false, -1, -1, sourceAppend, adToken, backUrlInfo, 1, adType, callback);
            reportClickSize(size, rawX, rawY, x, y, param, "", autoDownload, -1, path, source);
        }
    }

    /**
     * Dispatches the click event with placeholder down/up coordinates and the display size, then
     * sends the detailed event report with the stored clickResult.
     */
    public void reportClickSize(DisplaySize size, int rawX, int rawY, int x, int y, String param, String extra, boolean autoDownload, int event, String path,
            AdCallback source) {
        AdEventDispatcher.dispatchClick(ad, ReportEvent.CLICK, rawX, rawY, x, y, -999, -999, -999, -999, size, sourceAppend, source);
        AdReportUtil.reportAdEventDetailed(ad, param, rawX, rawY, x, y, clickResult, sourceAppend, adToken, "" + DisplayConfig.style, 1, extra, autoDownload, event, path);
    }

    /**
     * The click's ratios are carried in a DisplaySize built from the ad's interaction info. The
     * click is dispatched with placeholder coordinates before the event report. ad must not be
     * null here.
     */
    public void reportClickDetail(int rawX, int rawY, int x, int y, double ratioX, double ratioY, int clickType, int area, boolean flag, String param, boolean autoDownload,
            int event, AdCallback source) {
        DisplaySize size = new DisplaySize(ad.getInteractInfo());
        size.setWidth(ratioX);
        size.setHeight(ratioY);
        AdEventDispatcher.dispatchClick(ad, ReportEvent.CLICK, rawX, rawY, x, y, -999, -999, -999, -999, size, sourceAppend, source);
        AdModel current = ad;
        Map<String, String> map = new HashMap<>();
        if ((event == 3 || event == 4 || event == 505 || event == 503) && current != null && current.getTemplateInfo() != null && current.getTemplateInfo().getIntervalSec() == 1) {
            List<AdMaterial2> list = current.getTemplateInfo().getItemList();
            if (list != null && list.size() > 0) {
                AdMaterial2 material = list.get(0);
                if (material != null) {
                    int count = material.getType();
                    if (event != 505 && event != 503) {
                        if (count > 0) {
                            String value = String.valueOf(count);
                            map.put(StringDecoder3.decode(new byte[]{}, 188), value);
                        }
                    } else if (count >= 10) {
                        String value = String.valueOf(10);
                        map.put(StringDecoder2.decode(new byte[]{}, 185), value);
                    }
                }
            }
        }
        if (event == 505) {
            String value = String.valueOf(0);
            map.put(StringDecoder2.decode(new byte[]{}, 10), value);
        } else if (event == 503) {
            String value = String.valueOf(1);
            map.put(StringDecoder2.decode(new byte[]{}, 42), value);
        }
        // The event report sends the stored clickResult and the display style, with the area and
        // click type given by the caller.
        AdReportUtil.reportAdEventWithoutExtras(ad, -1, clickType, area, rawX, rawY, x, y, clickResult, sourceAppend, adToken, "" + DisplayConfig.style, 1, flag, param, -999, autoDownload);
    }

    @Override
    public void onPlayableReady() {
    }
}
