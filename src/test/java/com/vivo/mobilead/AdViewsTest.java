/*
 * Drives the ad SDK's views with hand-built ads and checks what reaches the outside: activities
 * started, listener calls and reports queued at the report sender. The ad tests go through show,
 * which puts a model made by ad straight into a reward video ad's list, calls showAd and starts
 * the page that opens. They then act on the RewardVideoView that rewardView finds in that page.
 * The other tests build a single SDK view or helper directly.
 */
package com.vivo.mobilead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.IndexedAdInfo;
import com.vivo.ad.model.NamedCount;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.info.element.NativeTextView;
import com.vivo.mobilead.unified.base.view.AdPresentActivity;
import com.vivo.mobilead.unified.base.view.component.AdWebView;
import com.vivo.mobilead.unified.base.view.rewardvideo.RewardVideoView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.ViewUtils;
import com.vivo.mobilead.web.VivoADSDKWebView;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** The vendor ad SDK's full-screen view and click routing, with ad models the tests build (no ad loads, see README). */
@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
    /**
     * Each listener call appends a tagged token, so a test compares the whole sequence, such as
     * "close;" alone, as one string; JUnit makes a new test object for each test, so it starts
     * empty.
     */
    private final StringBuilder heard = new StringBuilder();

    private final UnifiedVivoRewardVideoAdListener listener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdClick() {
            heard.append("click;");
        }

        @Override
        public void onAdClose() {
            heard.append("close;");
        }

        @Override
        public void onAdFailed(VivoAdError error) {
        }

        @Override
        public void onRewardVerify() {
        }
    };

    /**
     * Runs before every test with a callback that ignores the result, so these tests go on whether
     * init succeeds or fails.
     */
    @Before
    public void initSdk() {
        Application app = RuntimeEnvironment.getApplication();
        VivoAdManager.getInstance().init(app, new VAdConfig.Builder().setMediaId("media-1").build(), new VInitCallback() {
            @Override
            public void suceess() {
            }

            @Override
            public void failed(VivoAdError error) {
            }
        });
    }

    // The model's fields are read under hidden keys, which meet under one, so the test sets them itself.
    private static void set(Object target, Class<?> type, String field, Object value) throws Exception {
        // getDeclaredField looks only at the class given, not at its superclasses, so callers pass
        // the declaring class, such as NamedCount for an IndexedAdInfo's name and count.
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    private static AdModel ad(String requestId, int interactionType) throws Exception {
        // Starts from empty JSON, so the model has only the request id and interaction type set
        // here; each test adds the fields its own path reads.
        AdModel ad = new AdModel(new JSONObject());
        ad.setRequestId(requestId);
        set(ad, AdModel.class, "interactionType", interactionType);
        return ad;
    }

    /** Shows the ad through the reward video ad object and starts the SDK's page that it opens. */
    private Activity show(AdModel ad) {
        // setup takes the host through create, start and resume; the ad goes into the list
        // directly, with no load.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UnifiedVivoRewardVideoAd rewardAd = new UnifiedVivoRewardVideoAd(host, new AdParams.Builder("pos-9").build(), listener);
        rewardAd.getAds().add(ad);
        rewardAd.showAd(host);
        // getNextStartedActivity takes the intent that showAd started off the shadow's queue;
        // building the page from it with setup creates its views.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(AdPresentActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(AdPresentActivity.class, opened).setup().get();
    }

    private static RewardVideoView rewardView(Activity page) {
        // Takes the first child of the content frame; a page whose first view is not a
        // RewardVideoView fails here with a ClassCastException.
        return (RewardVideoView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Whether a report of the request (null: any) naming the app (null: any) waits at the report sender. */
    private static boolean reported(String requestId, String appName) {
        // A null argument matches anything, so reported(null, null) is true as soon as any report
        // waits.
        for (AdInfo report : ReportManager.getInstance().getPending()) {
            if ((requestId == null || requestId.equals(report.getRequestId()))
                    && (appName == null || appName.equals(report.getAppName()))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void adShowsInTheRewardViewAndItsCloseReachesTheListener() throws Exception {
        AdModel ad = ad("req-show", 1);
        set(ad, AdModel.class, "appId", "app-close");
        Activity page = show(ad);
        RewardVideoView view = rewardView(page);
        assertSame(ad, view.ad);
        // the template's skip button carries a hidden action name: the test skips as that button does
        view.onSkipClick();
        // Skipping gives the close callback alone, with no click, finishes the page, and leaves a
        // report whose app name is the ad's app id.
        assertEquals("close;", heard.toString());
        assertTrue(page.isFinishing());
        assertTrue(reported(null, "app-close"));
    }

    @Test
    public void clickOnADeeplinkAdOpensItsApp() throws Exception {
        AdModel ad = ad("req-deeplink", 8);
        IndexedAdInfo deeplink = new IndexedAdInfo(new JSONObject());
        set(deeplink, NamedCount.class, "name", "game://open?level=3");
        set(deeplink, NamedCount.class, "count", 1);
        set(ad, AdModel.class, "rewardInfo", deeplink);
        Activity page = show(ad);
        // A click at (10, 20) with no view; the deep link must come back as the data of the intent
        // it starts, along with one click callback and a report for the request.
        rewardView(page).onClick(null, false, "", 10, 20, 10, 20);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("game://open?level=3", opened.getDataString());
        assertEquals("click;", heard.toString());
        assertTrue(reported("req-deeplink", null));
    }

    @Test
    public void clickOnAWebAdOpensTheLandingPageWithTheAd() throws Exception {
        AdModel ad = ad("req-web", 1);
        set(ad, AdModel.class, "bannerTime", 1);
        set(ad, AdModel.class, "appName", "https://example.com/landing");
        Activity page = show(ad);
        rewardView(page).onClick(null, false, "", 10, 20, 10, 20);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(VivoADSDKWebView.class.getName(), opened.getComponent().getClassName());
        assertTrue(reported("req-web", null));
        Activity landing = Robolectric.buildActivity(VivoADSDKWebView.class, opened).setup().get();
        AdWebView web = (AdWebView) ((ViewGroup) landing.findViewById(android.R.id.content)).getChildAt(0);
        // Only the start is compared, so anything the page adds after the landing URL still
        // passes.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://example.com/landing"));
    }

    @Test
    public void clickOnAnAppAdGoesToItsDownloadButton() throws Exception {
        AdModel ad = ad("req-app", 5);
        set(ad, AdModel.class, "appId", "app-dl");
        // The app data sits in reportInfo, with the package name in packageName and the APK URL in
        // title2.
        ad.setShowCount(2);
        com.vivo.ad.model.AdInfo app = new com.vivo.ad.model.AdInfo(new JSONObject(), 0);
        set(app, com.vivo.ad.model.AdInfo.class, "packageName", "com.example.game");
        set(app, com.vivo.ad.model.AdInfo.class, "title2", "https://example.com/game.apk");
        set(ad, AdModel.class, "reportInfo", app);
        Activity page = show(ad);
        rewardView(page).onClick(null, false, "", 10, 20, 10, 20);
        assertEquals("click;", heard.toString());
        assertTrue(reported("req-app", null));
        // A second class named ReportManager, from cache2, must hold a task for the package; it is
        // separate from the report sender that reported queries.
        assertTrue(com.vivo.mobilead.cache2.ReportManager.getInstance().hasTask("com.example.game"));
        // the download cache's file names are built with a hidden charset name, so every app's file is the cache
        // folder itself, which counts as downloaded: the button goes on to install it and reports that
        assertTrue(reported("req-app", "app-dl"));
    }

    @Test
    public void aTemplateTextWithoutEllipsizeIsNotCut() {
        NativeTextView text = new NativeTextView(new VafContext(RuntimeEnvironment.getApplication()), new ViewCache());
        // After parsing finishes with this value, the native TextView must have no ellipsize set,
        // so long text is not cut.
        text.onParseValueFinished(1f);
        assertNull(NativeTextView.getNativeView(text).getEllipsize());
    }

    @Test
    public void aPageStreamDownloadKeepsTheClickStatusForItsReport() throws Exception {
        ShadowBuild.setManufacturer("vivo");
        AdModel ad = ad("req-stream", 5);
        set(ad, AdModel.class, "reportInfo", new com.vivo.ad.model.AdInfo(new JSONObject(), 0));
        AdWebView web = new AdWebView(Robolectric.buildActivity(Activity.class).setup().get());
        web.loadAd(ad, "req-stream", null, 1, 1);
        // An ACTION_UP at (1, 1) reaches the web view before the bridge's stream download call.
        web.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        web.new JsBridge(web, 1).streamDownloadApp();
        // the app isn't installed, so the click went on to the download (status 2), which the click report carries
        Field status = AdWebView.class.getDeclaredField("downloadStatus");
        status.setAccessible(true);
        assertEquals(2, status.get(web));
    }

    @Test
    public void aViewScrolledOffTheScreenIsNotExposed() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout box = new FrameLayout(host);
        View item = new View(host);
        box.addView(item, new FrameLayout.LayoutParams(100, 100));
        host.setContentView(box);
        // Idling the main looper lets the layout pass run, so the child has its 100 by 100 size
        // before the scroll.
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling 5000 pixels moves the 100-pixel child far out of the frame's visible area.
        box.scrollTo(0, 5000);
        assertFalse(ViewUtils.isExposed(item, 50));
    }
}
