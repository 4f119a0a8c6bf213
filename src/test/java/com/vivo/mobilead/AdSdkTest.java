/*
 * Checks the ad SDK's parts from their entry points under Robolectric: initialization, ad loading,
 * event reports, response parsing, caches on disk, network responses, device identifiers and
 * worker threads. Tests that need the SDK's context call initSdk first. initSdk runs init on the
 * Robolectric application and hands back any failure init reported. Report tests then look for
 * their report with anyPendingReport, which scans the report sender's pending queue. Tests that
 * wait on SDK work poll the main looper or a latch with a bounded timeout, so a lost callback
 * fails the test instead of hanging it.
 */
package com.vivo.mobilead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.Parcel;

import com.vivo.ad.model.AdImageSpec;
import com.vivo.ad.model.AdModel;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.context.AppContextHolder;
import com.vivo.mobilead.antifraud.deviceid.DeviceIdCollector;
import com.vivo.mobilead.antifraud.deviceid.DeviceInfo;
import com.vivo.mobilead.antifraud.fraud.identity.OaidServiceClient;
import com.vivo.mobilead.antifraud.util.StreamCloser;
import com.vivo.mobilead.cache.AdCacheDatabase;
import com.vivo.mobilead.cache.AdDatabaseHelper;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.cache2.CacheFiles;
import com.vivo.mobilead.cache3.DiskLruCache;
import com.vivo.mobilead.cache3.ResourceCache;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.network.HttpResponse;
import com.vivo.mobilead.network.RequestException;
import com.vivo.mobilead.network.StreamRequest;
import com.vivo.mobilead.parser.AdListParser;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdEventReporter;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.AntiFraudManager;
import com.vivo.mobilead.util.AppInfoUtils;
import com.vivo.mobilead.util.ThreadManager;
import com.vivo.mobilead.util.thread.ThreadUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;


@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {

    /** Whether a report waiting in the report sender matches. */
    private static boolean anyPendingReport(Predicate<AdInfo> match) {
        // Stops at the first report the predicate accepts; an empty queue, or one with no match,
        // gives false.
        for (AdInfo report : ReportManager.getInstance().getPending()) {
            if (match.test(report)) {
                return true;
            }
        }
        return false;
    }

    private static VivoAdError[] initSdk(Application app) {
        // Callers read the slot as soon as init returns, so they see a failure only if init
        // reported it by then; the success callback leaves the slot null.
        VivoAdError[] answer = new VivoAdError[1];
        VivoAdManager.getInstance().init(app, new VAdConfig.Builder().setMediaId("media-1").build(), new VInitCallback() {
            @Override
            public void suceess() {
            }

            @Override
            public void failed(VivoAdError error) {
                answer[0] = error;
            }
        });
        return answer;
    }

    @Test
    public void initStartsTheSdkPartsThenChecksTheManifest() {
        Application app = RuntimeEnvironment.getApplication();
        VivoAdError[] answer = initSdk(app);
        // Both the SDK manager and the anti-fraud context holder must hold the very application
        // passed in, checked by identity rather than equality.
        assertSame(app, SdkManager.getInstance().getContext());
        assertSame(app, AppContextHolder.context);
        // the manifest check reads its meta-data under a hidden name, so it finds no SDK version and fails the init
        assertNotNull(answer[0]);
        assertEquals(VivoAdManager.INIT_FAILED, answer[0].getCode());
    }

    @Test
    public void loadGoesThroughTheLoaderAndTellsTheListenerTheSdkError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        initSdk(app);
        VivoAdError[] error = new VivoAdError[1];
        // onAdReady fails the test outright, since here a load can only end in onAdFailed.
        new UnifiedVivoRewardVideoAd(app, new AdParams.Builder("pos-1").build(), new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                fail("no ad can come back");
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdFailed(VivoAdError e) {
                error[0] = e;
            }

            @Override
            public void onRewardVerify() {
            }
        }).loadAd();
        // Runs up to 200 rounds of 25 ms, about 5 seconds in all, idling the main looper each
        // round so callbacks posted there run; it stops as soon as onAdFailed fills the slot.
        for (int i = 0; i < 200 && error[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the request's method is named by a hidden string, so the request fails before it is sent: the SDK's network error
        assertNotNull(error[0]);
        assertEquals(40216, error[0].getCode());
    }

    @Test
    public void showReportGoesToTheReportSender() throws Exception {
        initSdk(RuntimeEnvironment.getApplication());
        // An ad built from empty JSON has nothing but the request id set next, which is all the
        // report is matched on.
        AdModel ad = new AdModel(new JSONObject());
        ad.setRequestId("req-7");
        AdEventReporter.reportAdShow(ad, "pos-1", "0");
        assertTrue(anyPendingReport(report -> "req-7".equals(report.getRequestId())));
    }

    @Test
    public void showReportThroughAdReportUtilGoesToTheReportSender() {
        initSdk(RuntimeEnvironment.getApplication());
        // The third argument comes back as the report's request id and the fourth, "5", as its app
        // name.
        AdReportUtil.reportAdShow("1", "pos-1", "req-8", "5");
        assertTrue(anyPendingReport(report -> "req-8".equals(report.getRequestId()) && "5".equals(report.getAppName())));
    }

    @Test
    public void parserRefusesAnAnswerWithoutItsAdList() throws Exception {
        try {
            // the result code and the ad list are read under one hidden key: a code of 1 leaves no list
            new AdListParser(5, 0).parse(new JSONObject("{\"\":1}"));
            fail("refused");
        } catch (RequestException e) {
            assertEquals(402121, e.getErrorCode());
        }
    }

    @Test
    public void reportTableOpensAgainAfterAFailedOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdCacheDatabase table = new AdCacheDatabase();
        // The private helper is swapped by reflection for one on a known file name, so the test
        // knows which path to block.
        Field helper = AdCacheDatabase.class.getDeclaredField("dbHelper");
        helper.setAccessible(true);
        helper.set(table, new AdDatabaseHelper(app, "reports.db"));
        File file = app.getDatabasePath("reports.db");
        // A directory at the database path makes the open throw; mkdirs returning true shows that
        // nothing stood there before.
        assertTrue(file.mkdirs());
        try {
            AdCacheDatabase.databaseOf(table);
            fail("a folder stands where the file goes");
        } catch (RuntimeException e) {
            AdCacheDatabase.closeDatabaseOf(table);
        }
        // Deleting the empty directory clears the way, and the next open must then succeed, so the
        // failed attempt left no state that blocks a fresh one.
        assertTrue(file.delete());
        assertNotNull(AdCacheDatabase.databaseOf(table));
        AdCacheDatabase.closeDatabaseOf(table);
    }

    @Test
    public void downloadCacheTrimKeepsAFileStillDownloading() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        initSdk(app);
        // the cache's folder and the video suffix are hidden strings: every file in the cache folder counts as a video
        File dir = app.getCacheDir();
        for (int i = 0; i < 7; i++) {
            assertTrue(new File(dir, "video" + i).createNewFile());
        }
        // listFiles gives no order, so any of the seven may become the file still downloading.
        File loading = dir.listFiles()[0];
        ContentValues values = new ContentValues();
        values.put(Downloads.Impl.DATA, loading.getPath());
        // Putting the file's path in the download's data column marks it as in progress while the
        // trim runs; the cancel comes only afterwards.
        long id = DownloadManager.getInstance().start(values);
        CacheFiles.trimDownloadCache();
        DownloadManager.getInstance().cancel(id);
        assertTrue(loading.exists());
        // Seven files went in and five are left, so the trim removed two and kept the downloading
        // one; the count assumes the cache folder held nothing else.
        assertEquals(5, dir.listFiles().length);
    }

    @Test
    public void resourceLoadWithoutAKeyAnswersOnce() throws Exception {
        AtomicInteger answers = new AtomicInteger();
        ResourceCache.getInstance().loadAsync("", 1, (key, resource) -> answers.incrementAndGet());
        CountDownLatch done = new CountDownLatch(1);
        // The latch task queues on the work thread behind whatever loadAsync posted, so once it
        // has run the count is settled, given that the thread runs tasks in order; zero or two
        // answers both fail.
        ThreadManager.runOnWorkThread(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(1, answers.get());
    }

    @Test
    public void downloadLengthComesFromTheHeaderNotTheBufferedBytes() {
        // a 1000-byte file of which 10 bytes have arrived; the header's name is a hidden string
        InputStream body = new SequenceInputStream(new ByteArrayInputStream(new byte[10]), new ByteArrayInputStream(new byte[990]));
        Map<String, String> headers = Collections.singletonMap("", "1000");
        // SequenceInputStream.available() counts only its current part, 10 bytes here, while the
        // header says 1000; the asserted 1000 shows the length comes from the header.
        assertEquals(1000, new StreamRequest("https://example.com/a.zip", null).parseResponse(new HttpResponse(body, headers)).contentLength);
    }

    @Test
    public void imageSpecWithAFractionalRatioIsValid() throws Exception {
        // every field is read under a hidden key, so one entry fills them all
        assertFalse(new AdImageSpec(new JSONObject("{\"\":0.5}")).isInvalid());
    }

    @Test
    public void oaidReadWhoseServiceCallFailsUnbindsTheService() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        // With this flag, bindService calls onServiceConnected at once, so no looper needs idling.
        shadowApp.setBindServiceCallsOnServiceConnectedDirectly(true);
        // the service's package and class are hidden strings
        shadowApp.setComponentNameAndServiceForBindService(new ComponentName("", ""), new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws DeadObjectException {
                throw new DeadObjectException();
            }
        });
        assertEquals("", new OaidServiceClient(app).getOaid());
        // An empty list of bound connections shows that the client unbound the service after its
        // call failed, besides answering an empty string.
        assertTrue(shadowApp.getBoundServiceConnections().isEmpty());
    }

    @Test
    public void cachedStreamKeepsTheLengthOfAllItsBytes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The cache is opened with app version 1, one value per entry and a 1 MiB limit, in its
        // own folder of the cache directory.
        DiskLruCache cache = DiskLruCache.open(new File(app.getCacheDir(), "streams"), 1, 1, 1024 * 1024);
        // writeStream must report success before the entry's length is read back.
        assertTrue(ResourceCache.getInstance().writeStream(cache, "a.png", new ByteArrayInputStream(new byte[100])));
        // the digest's name is a hidden string, so the entry is named by the key's hash code
        assertEquals(100, cache.get(String.valueOf("a.png".hashCode())).getLength(0));
    }

    @Test
    public void playReportOfAnAdWithoutAppInfoGoesToTheReportSender() throws Exception {
        initSdk(RuntimeEnvironment.getApplication());
        // every field is read under one hidden key: a string there is the app id and leaves the ad without app info
        AdReportUtil.reportAdPlay(new AdModel(new JSONObject("{\"\":\"app-9\"}")), 1, 0, 1, "play", "pos-1");
        assertTrue(anyPendingReport(report -> "app-9".equals(report.getAppName())));
    }

    @Test
    public void downloadStatusReportOfAnAdWithoutTemplateGoesToTheReportSender() throws Exception {
        initSdk(RuntimeEnvironment.getApplication());
        // every field is read under one hidden key: a string there leaves the ad without a template
        AdReportUtil.reportAdEvent2(new AdModel(new JSONObject("{\"\":\"app-9\"}")), "status-1");
        // The status string passed in comes back in the report's request id field.
        assertTrue(anyPendingReport(report -> "status-1".equals(report.getRequestId())));
    }

    @Test
    public void deviceIdFallsBackToTheIdKeptUnderThePackage() {
        Application app = RuntimeEnvironment.getApplication();
        initSdk(app);
        // the package source's file and key are the hash of the package name (its suffix is a hidden string)
        String name = StreamCloser.hashOf(app.getPackageName());
        // commit writes synchronously, so the id is stored before getDeviceId reads it.
        app.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(name, "id-2").commit();
        assertEquals("id-2", VivoAntiFraud.getDeviceId());
    }

    @Test
    public void deviceInfoOfACollectorNotYetStartedIsFilled() throws Exception {
        Field instance = DeviceIdCollector.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The current instance is saved and cleared so that getInstance builds a new collector
        // that has not started; finally restores the old one even if fillInfo throws.
        Object saved = instance.get(null);
        instance.set(null, null);
        try {
            // There is no assertion: the test passes as long as filling a DeviceInfo this way
            // throws nothing.
            DeviceIdCollector.getInstance().fillInfo(new DeviceInfo());
        } finally {
            instance.set(null, saved);
        }
    }

    @Test
    public void antiFraudStartTakesTheAppsPrivacySettings() {
        VCustomController settings = new VCustomController() {
        };
        // init gets a null callback and an anonymous controller with no overrides, so only the
        // controller's identity is checked.
        VivoAdManager.getInstance().init(RuntimeEnvironment.getApplication(),
                new VAdConfig.Builder().setMediaId("media-1").setCustomController(settings).build(), null);
        assertSame(settings, AntiFraudManager.getCustomController(AntiFraudManager.getInstance()));
    }

    @Test
    public void installCheckAnswersForThePackageAsked() {
        Application app = RuntimeEnvironment.getApplication();
        // A null context answers 0, the test app's own package answers 1, and a package that is
        // not installed answers 0.
        assertEquals(0, AppInfoUtils.checkPackageInstalled(null, app.getPackageName()));
        assertEquals(1, AppInfoUtils.checkPackageInstalled(app, app.getPackageName()));
        assertEquals(0, AppInfoUtils.checkPackageInstalled(app, "com.example.absent"));
    }

    @Test
    public void delayedWorkerTasksOfTwoCallersBothRun() throws Exception {
        // started shows the worker is inside the first task, gate keeps it there, and done needs
        // one count from each of the two later tasks.
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch gate = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(2);
        // The first task signals that it has started, then holds the worker on gate for at most 5
        // seconds, and passes on an interrupt by setting the flag again.
        ThreadUtils.postWorkerDelayed(() -> {
            started.countDown();
            try {
                gate.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }, 0);
        assertTrue(started.await(5, TimeUnit.SECONDS));
        // the worker is busy, so both tasks wait in its queue
        ThreadUtils.postWorkerDelayed(() -> done.countDown(), 0);
        ThreadUtils.postWorkerDelayed(() -> done.countDown(), 0);
        // Releasing the gate frees the worker; done reaches zero only if both queued tasks run, so
        // a task lost or replaced by the other makes the wait time out.
        gate.countDown();
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
