/*
 * Runs each vivo ad agent end to end under Robolectric with System.out redirected into a buffer,
 * so every assertion is a text search over what was printed. A test opens a slot by key and waits
 * until the SDK's init is at least three seconds old. It then clears the buffer and fetches the
 * slot from AdManager. After that it drives the agent and calls, in the SDK's order, the listener
 * of the latest ad object of that type. stop restores the original stream so later tests print to
 * it again.
 */
package com.game;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.interstitial.BannerAdManager;
import ad.interstitial.IconAdManager;
import ad.interstitial.InterstitialAdCache;
import ad.interstitial.RewardVideoLoader;
import ad.sdk.vivo.splash.AdRequest;
import ads.base.agent.AdManager;
import ads.base.agent.AdSlot;
import ads.base.agent.DialogHost;
import ads.sdk.init.AdSdkInitializer;
import app.ad.vivo.interstitial.AccountListener;
import app.ads.sdk.layout.AdViewHolder;
import app.ads.sdk.layout.NativeAdContent;
import game.sdk.ad.interstitial.AdCore;

/**
 * Each agent loads the slot that the game opened; the test plays the SDK's answers through the listener that the
 * agent gave the SDK's stand-in, and the slot's start, click and result reach the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityAdAgentsTest {
    /**
     * Collects everything printed after the last reset in opened, and the assertions read only
     * this buffer.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream out;
    private GameActivity activity;

    @Before
    public void start() {
        // The original stream is kept so that stop can put it back.
        out = System.out;
        // Autoflush makes each println appear in the buffer at once.
        System.setOut(new PrintStream(printed, true));
        // setup drives the activity through create, start and resume, so it is live before openAd
        // is called.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @After
    public void stop() {
        System.setOut(out);
    }

    /** The game opens the slot; the agents load at once three seconds after the SDK's init, so the test waits that long. */
    private AdSlot open(String key) throws InterruptedException {
        activity.openAd(key);
        return opened(key);
    }

    private AdSlot opened(String key) throws InterruptedException {
        Settle.settle();
        long sinceInit = System.currentTimeMillis() - AdSdkInitializer.getInstance().getInitTime();
        // Example: if init was 1200 ms ago, the test sleeps 1800 ms. Past 3000 ms, max gives 0,
        // because Thread.sleep rejects a negative time.
        Thread.sleep(Math.max(0, 3000 - sinceInit));
        // Drops the output from opening the slot, so the assertions see only what the SDK
        // callbacks below cause.
        printed.reset();
        return AdManager.getInstance().findSlot(key);
    }

    private DialogHost host(AdSlot slot) {
        return AdManager.getInstance().createDialogHost(slot);
    }

    private void assertReported(String key, int errorCode) {
        String answer = printed.toString();
        // Three checks in turn: the "true"+key output, the UnitySendMessage line for the key, and
        // the AdEvent result with adId and adType both equal to the key and the given error code.
        assertTrue(answer, answer.contains("true" + key));
        assertTrue(answer, answer.contains("UnitySendMessage   " + key + "\n"));
        assertTrue(answer, answer.contains("eventType=3, adId=" + key + ", adType=" + key + ", errorCode=" + errorCode));
    }

    @Test
    public void banner() throws Exception {
        AdSlot slot = open("banner");
        // The banner agent has no separate load step, because openBanner itself makes the SDK ad.
        new BannerAdManager().openBanner(slot, host(slot));
        // BaseAd.latest returns the most recent ad object of the class, so it must be read after
        // the agent has made the ad.
        UnifiedVivoBannerAdListener sdk = BaseAd.latest(UnifiedVivoBannerAd.class).getListener();
        sdk.onAdReady(new View(activity));
        sdk.onAdShow();
        sdk.onAdClick();
        sdk.onAdClose();
        assertReported("banner", 0);
    }

    @Test
    public void interstitial() throws Exception {
        AdSlot slot = open("interstitial");
        InterstitialAdCache agent = new InterstitialAdCache();
        agent.loadAd(slot);
        UnifiedVivoInterstitialAdListener sdk = BaseAd.latest(UnifiedVivoInterstitialAd.class).getListener();
        // The ad is reported ready before the agent's showAd, and the show, click and close
        // callbacks follow it.
        sdk.onAdReady();
        agent.showAd(slot, host(slot));
        sdk.onAdShow();
        sdk.onAdClick();
        sdk.onAdClose();
        assertReported("interstitial", 0);
    }

    @Test
    public void rewardVideoWithItsReward() throws Exception {
        AdSlot slot = open("video");
        RewardVideoLoader agent = new RewardVideoLoader();
        agent.loadAd(slot);
        UnifiedVivoRewardVideoAdListener sdk = BaseAd.latest(UnifiedVivoRewardVideoAd.class).getListener();
        sdk.onAdReady();
        agent.playAd(slot, host(slot));
        sdk.onAdShow();
        sdk.onAdClick();
        // The reward is verified before close, and the result still carries errorCode 0.
        sdk.onRewardVerify();
        sdk.onAdClose();
        assertReported("video", 0);
    }

    @Test
    public void splash() throws Exception {
        AdSlot slot = open("splash");
        new AdRequest().loadSplash(slot.getPosId(), slot, host(slot));
        UnifiedVivoSplashAdListener sdk = BaseAd.latest(UnifiedVivoSplashAd.class).getListener();
        sdk.onAdReady(new View(activity));
        sdk.onAdShow();
        sdk.onAdClick();
        // A splash ends with a skip, not a close.
        sdk.onAdSkip();
        assertReported("splash", 0);
    }

    @Test
    public void icon() throws Exception {
        AdSlot slot = open("icon");
        IconAdManager agent = new IconAdManager();
        agent.loadIconAD(slot);
        UnifiedVivoFloatIconAdListener sdk = BaseAd.latest(UnifiedVivoFloatIconAd.class).getListener();
        sdk.onAdReady();
        agent.openIconAd(slot, host(slot));
        sdk.onAdShow();
        sdk.onAdClick();
        sdk.onAdClose();
        assertReported("icon", 0);
    }

    @Test
    public void anIconLoadMadeWhileTheIconIsUpLoadsOnceItCloses() throws Exception {
        AdSlot slot = open("icon");
        IconAdManager agent = new IconAdManager();
        agent.loadIconAD(slot);
        UnifiedVivoFloatIconAd first = BaseAd.latest(UnifiedVivoFloatIconAd.class);
        first.getListener().onAdReady();
        agent.openIconAd(slot, host(slot));
        // A second load while the icon is still up must not make a new ad, as assertSame shows.
        // Only after onAdClose does a new ad object appear.
        agent.loadIconAD(slot);
        assertSame(first, BaseAd.latest(UnifiedVivoFloatIconAd.class));
        first.getListener().onAdClose();
        assertNotSame(first, BaseAd.latest(UnifiedVivoFloatIconAd.class));
    }

    @Test
    public void nativeTemplateMessageAdAnswersThroughItsMessageResult() throws Exception {
        // The message ad is opened through showMsgAD rather than open, so opened is called
        // directly with its key.
        activity.showMsgAD("tip", "msg");
        new AccountListener().loadMsg(opened("msg"));
        UnifiedVivoNativeExpressAdListener sdk = BaseAd.latest(UnifiedVivoNativeExpressAd.class).getListener();
        VivoNativeExpressView view = new VivoNativeExpressView(activity);
        sdk.onAdReady(view);
        sdk.onAdShow(view);
        sdk.onAdClick(view);
        sdk.onAdClose(view);
        String answer = printed.toString();
        assertTrue(answer, answer.contains("truemsg") && answer.contains("UnitySendMessage   msg\n"));
        // msgAdResultCall: the result code alone
        assertTrue(answer, answer.contains("UnitySendMessage   0\n"));
    }

    @Test
    public void selfRenderedNativeAdBringsItsMaterial() throws Exception {
        AdSlot slot = open("native");
        new AdCore().loadAD(slot);
        NativeAdListener sdk = BaseAd.latest(VivoNativeAd.class).getListener();
        // The default material mode of 1 means a single image.
        NativeResponse response = new Material();
        sdk.onADLoaded(Collections.singletonList(response));
        sdk.onAdShow(response);
        sdk.onClick(response);
        // The native data returned to the game includes the title taken from Material.
        assertTrue(activity.getNativeData("native"), activity.getNativeData("native").contains("\"title\":\"Title\""));
        String answer = printed.toString();
        assertTrue(answer, answer.contains("truenative") && answer.contains("UnitySendMessage   native\n"));
    }

    @Test
    public void aVideoNativeAdRegistersItsVideoViewWhenLaidOut() throws Exception {
        AdSlot slot = open("native");
        new AdCore().loadAD(slot);
        Material response = new Material();
        // Mode 4 marks the material as a video, which makes the content create a video view.
        response.materialMode = 4;
        BaseAd.latest(VivoNativeAd.class).getListener().onADLoaded(Collections.singletonList(response));
        NativeAdContent content = slot.getContent();
        // Laying out the holder must hand the content's video view to the three-argument
        // registerView.
        content.layoutHolder(new AdViewHolder(new AdViewHolder.AdViewHolderBuilder(new FrameLayout(activity))), new ArrayList<>(), null);
        assertSame(content.getVideoView(), response.registeredVideoView);
    }

    @Test
    public void aFailedLoadIsReportedAsFailed() throws Exception {
        AdSlot slot = open("banner");
        new BannerAdManager().openBanner(slot, host(slot));
        // the SDK's load sends no request (its method is a hidden name) and tells the agent's listener its network error
        String answer = Settle.awaitPrinted(printed, "eventType=3, adId=banner");
        // Checks the exact error code that was reported, not just that a result arrived.
        assertTrue(answer, answer.contains("eventType=3, adId=banner, adType=banner, errorCode=40216"));
    }

    /** A native ad's material with one image (mode 1), or a video (mode 4). */
    private static class Material implements NativeResponse {
        /**
         * Tests change this to 4 for a video material.
         */
        int materialMode = 1;
        /**
         * Records the view passed to the three-argument registerView. It stays null when the
         * two-argument form is used.
         */
        NativeVideoView registeredVideoView;

        public String getTitle() {
            return "Title";
        }

        public String getDesc() {
            return "Desc";
        }

        public String getIconUrl() {
            return null;
        }

        public List<String> getImgUrl() {
            return Collections.singletonList("http://localhost/image.png");
        }

        public String getAdMarkUrl() {
            return null;
        }

        public int getAPPStatus() {
            return 0;
        }

        public int getMaterialMode() {
            return materialMode;
        }

        public void registerView(VivoNativeAdContainer container, VivoNativeAdContainer clickView) {
        }

        public void registerView(VivoNativeAdContainer container, VivoNativeAdContainer clickView, NativeVideoView videoView) {
            registeredVideoView = videoView;
        }
    }
}
