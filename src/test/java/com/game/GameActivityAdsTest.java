/*
 * Robolectric tests of ad routing and ad configuration as the game sees them through GameActivity.
 * They cover opening a configured and an unknown position, answering queries from the slot
 * configuration, an ad source's delayed load and timed-out clearing, and opening a splash before
 * and after the SDK has started. The last test checks a message to the shared main-thread handler.
 * Printed output is captured as in the other activity tests, because results for the game are
 * searched there. Tests that need a fresh SDK state reset static singletons by reflection and
 * restore them in a finally block, since those singletons outlive a single test class.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;

import ads.base.agent.AdManager;
import ads.base.agent.AdSlot;
import ads.base.agent.DialogHost;
import ads.base.platform.agent.AdSource;
import ads.sdk.init.AdSdkInitializer;
import app.asset.cipher.HandlerUtils;
import app.common.base.security.MessageDispatcher;
import app.dispatch.TextListener;
import adsdk.platform.vivo.agent.StringDecoder2;

@RunWith(RobolectricTestRunner.class)
public class GameActivityAdsTest {
    /**
     * Captures printed results; see start and stop for the swap of System.out.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream out;
    private GameActivity activity;

    @Before
    public void start() {
        out = System.out;
        System.setOut(new PrintStream(printed, true));
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @After
    public void stop() {
        System.setOut(out);
    }

    @Test
    public void openAdOnAConfiguredPositionReachesTheRouterWithItsSlotAndStopsThere() throws Exception {
        activity.openAd("video");
        Settle.settle();
        // the source's plug-in started the vendor SDK with the source's app id, then handed the slot to the router,
        // whose hidden type names match no agent: the slot waits and the game gets no result yet
        assertEquals("media-placeholder", VivoAdManager.getInstance().getConfig().getMediaId());
        // Nothing is ready because no agent took the slot.
        assertFalse(activity.isAdReady("video"));
        // A printed line carrying adId=video would mean a result had gone back to the game.
        assertFalse(printed.toString(), printed.toString().contains("adId=video"));
    }

    @Test
    public void anUnknownPositionGetsAFailedResult() throws Exception {
        activity.openAd("nowhere");
        Settle.settle();
        String answer = printed.toString();
        // An unknown position is answered at once: a type 3 event carrying errorCode=-1.
        assertTrue(answer, answer.contains("eventType=3, adId=nowhere") && answer.contains("errorCode=-1"));
    }

    @Test
    public void theQueriesAnswerFromTheSlotConfiguration() {
        assertTrue(activity.isAdTypeExist("banner"));
        assertFalse(activity.isAdTypeExist("nowhere"));
        // The banner position is configured with a height of 150.
        assertEquals(150, activity.getBannerHeight("banner"));
        // Position parameters come back as strings, so the flag reads "1" rather than a number.
        assertEquals("1", activity.getAdPositionParam("interstitial", "fullScreen"));
        assertEquals(10, activity.getVideoLimitOpenNum());
        // the message slot (id 7) opens only in the levels it names
        assertTrue(activity.isAdBeOpenInLevel("2", 7));
        assertFalse(activity.isAdBeOpenInLevel("9", 7));
        // The result must be an empty collection, not null, for isEmpty to pass on an unknown
        // position.
        assertTrue(AdManager.getInstance().findRequests("nowhere").isEmpty());
    }

    @Test
    public void aSourceWithALoadDelayAndNoInitAgentPutsTheLoadOffOnceByTheDelay() throws Exception {
        // A one-element array, so the anonymous source can count its loadAD calls from a local
        // that stays effectively final.
        int[] loads = {0};
        AdSource source = new AdSource() {
            public String getName() {
                return "delayed";
            }

            public void checkAD(AdSlot request) {
            }

            public void loadAD(AdSlot request) {
                loads[0]++;
                super.loadAD(request);
            }
        };
        // With a one-second delay and no init agent, the direct call counts 1 and the delayed
        // call, due after one second, counts 2.
        source.setDelayLoadAdTime(1);
        source.loadAD(AdManager.getInstance().getConfig(1));
        shadowMainLooper().idleFor(Duration.ofSeconds(1));
        // Exactly two calls after one second: the direct one and the delayed one.
        assertEquals(2, loads[0]);
        shadowMainLooper().idleFor(Duration.ofSeconds(3));
        // Three more seconds add nothing, so the delayed load is put off once and not again.
        assertEquals(2, loads[0]);
    }

    @Test
    public void clearingATimedOutAdOfASourceWhoseAgentIsSetReturns() {
        AdSource source = new AdSource() {
            public String getName() {
                return "banners";
            }

            public void checkAD(AdSlot request) {
            }
        };
        // Every listener method is empty; the test only needs the source's banner agent to be
        // non-null.
        source.baseBannerAgent = new TextListener() {
            public void onTextShown(AdSlot slot) {
            }

            public void onTextHidden(AdSlot slot) {
            }

            public void onTextUpdated(AdSlot slot, DialogHost host) {
            }
        };
        // a slot without a type reads as the banner's (hidden) type name here, so its agent's limit is set
        source.clearTimeOutAd(new AdSlot(new HashMap<>()));
    }

    @Test
    public void aSplashOpenedBeforeTheSdkStartsStartsItWithTheAppId() throws Exception {
        // the SDK singletons live on between test classes: this test needs the SDK not started, then puts them back
        Field instance = AdSdkInitializer.class.getDeclaredField("instance");
        Field config = VivoAdManager.class.getDeclaredField("config");
        instance.setAccessible(true);
        config.setAccessible(true);
        Object earlierInstance = instance.get(null);
        Object earlierConfig = config.get(VivoAdManager.getInstance());
        // Clearing the instance makes the next access build a fresh initializer that has not
        // started.
        instance.set(null, null);
        try {
            // The third argument is the app id; the check below expects the vendor config's media
            // id to equal it.
            new StringDecoder2().openSplash("splash-placeholder", "ad-placeholder", "app-placeholder", "splash");
            assertEquals("app-placeholder", VivoAdManager.getInstance().getConfig().getMediaId());
        } finally {
            instance.set(null, earlierInstance);
            config.set(VivoAdManager.getInstance(), earlierConfig);
        }
    }

    @Test
    public void aSplashOpenedWithItsSlotAfterTheSdkStartedLoads() throws Exception {
        // the SDK singleton lives on between test classes: this test needs a started SDK of its own, then puts it back
        Field instance = AdSdkInitializer.class.getDeclaredField("instance");
        // initSuccess is set on the fresh initializer made after instance is cleared, so the saved
        // instance is left unchanged.
        Field initSuccess = AdSdkInitializer.class.getDeclaredField("initSuccess");
        instance.setAccessible(true);
        initSuccess.setAccessible(true);
        Object earlierInstance = instance.get(null);
        instance.set(null, null);
        try {
            initSuccess.set(AdSdkInitializer.getInstance(), true);
            StringDecoder2 router = new StringDecoder2();
            // The router is initialized before openSplash.
            router.init();
            // The latest express ad before the call; a different instance afterwards shows the
            // call created a new ad.
            UnifiedVivoNativeExpressAd earlierAd = BaseAd.latest(UnifiedVivoNativeExpressAd.class);
            // the message slot: its type is no splash type, so its native template agent loads it
            router.openSplash(AdManager.getInstance().getConfig(7), "");
            assertNotSame(earlierAd, BaseAd.latest(UnifiedVivoNativeExpressAd.class));
        } finally {
            // Only the instance is restored; the fresh initializer with initSuccess set is simply
            // dropped.
            instance.set(null, earlierInstance);
        }
    }

    @Test
    public void aMessageToTheMainThreadsDispatcherWithNoListenersIsLetGo() {
        // The empty message is delivered when the main looper is idled.
        HandlerUtils.getHandler().sendEmptyMessage(1);
        shadowMainLooper().idle();
        // Handling the message must not leave any listener registered with the dispatcher.
        assertEquals(0, MessageDispatcher.getInstance().listenerCount());
    }
}
