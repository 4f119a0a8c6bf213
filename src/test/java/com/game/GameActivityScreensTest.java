/*
 * Checks the screens GameActivity opens. These are the protocol dialog, gated by the shared
 * PrivacyState, and WebViewActivity with its page load, reward bridge, close button, error
 * handling and download prompt. They also include the notice dialogs of StringDecoder2 by notice
 * type, and deep links resolved through the package manager. Robolectric records started
 * activities without launching them, so openPage builds the web page directly from an intent.
 * Privacy is reset to not agreed after each activity is built, because the singleton keeps its
 * state between tests.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.braratra.WebViewActivity;
import com.jh.tydzz.vivo.R;
import com.renvatec.ProtocolDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;


import app.cache.request.StringDecoder2;
import app.cache.request.StringDecoder3;
import app.core.common.util.privacy.PrivacyState;
import app.crypto.strings.StringDecoder;
import app.dialog.DialogController;

@RunWith(RobolectricTestRunner.class)
public class GameActivityScreensTest {
    private GameActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        PrivacyState.getInstance().setPrivacyPassed(false);
    }


    @Test
    public void theProtocolDialogOpensUntilThePlayerHasAgreed() throws Exception {
        // Before agreement the call starts ProtocolDialogActivity from the application context and
        // leaves a pending task in DialogController.
        activity.openUserAgreement();
        Settle.settle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProtocolDialogActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(DialogController.getInstance(activity).task);

        PrivacyState.getInstance().setPrivacyPassed(true);
        // The first call's task is cancelled before the second call, which must then start nothing
        // and leave no task.
        DialogController.getInstance(activity).task.cancel();
        activity.openUserAgreement();
        Settle.settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(DialogController.getInstance(activity).task);
    }

    @Test
    public void openUrlOpensTheWebPageWhichLoadsItsPageAndAnswersItsButtons() throws Exception {
        activity.openUrl("https://example.com/page");
        Settle.settle();
        // openUrl starts the page from the activity itself, so the started intent is read from the
        // activity's shadow, not the application's.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());

        WebViewActivity page = openPage();
        // R.id.eio is the page's WebView; its shadow remembers the last URL loaded into it.
        WebView webView = page.findViewById(R.id.eio);
        assertEquals("https://example.com/page", shadowOf(webView).getLastLoadedUrl());

        // RewardBridge is an inner class, so it is created on the page; giving a reward sets the
        // page's result code to 2.
        page.new RewardBridge().giveReward("gold");
        assertEquals(2, shadowOf(page).getResultCode());
        // A null view still finishes the page.
        page.onCloseButtonClick(null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theWebPageStaysWhenOnlyAnImageOnItFailsToLoad() {
        WebViewActivity page = openPage();
        WebView webView = page.findViewById(R.id.eio);
        // The proxy answers false to the request's methods, so isForMainFrame reports a
        // sub-resource such as an image.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false); // not for the main frame
        // The error arrives with no WebResourceError; the page must keep its loaded URL rather
        // than load anything else.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, image, null);
        assertEquals("https://example.com/page", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aDownloadPromptLeftWithTheBackKeyPromptsAgainForTheNextDownload() {
        WebViewActivity page = openPage();
        WebView webView = page.findViewById(R.id.eio);
        // The cast reaches the handler's dialog field, the prompt it shows for a download.
        WebViewActivity.DownloadHandler downloads = (WebViewActivity.DownloadHandler) shadowOf(webView).getDownloadListener();
        // Arguments follow DownloadListener: URL, user agent, content disposition, MIME type and
        // length, here empty and 0.
        downloads.onDownloadStart("https://example.com/a.apk", "", "", "", 0);
        downloads.dialog.onBackPressed();
        // Runs the dismissal work the back key posted, so the second download meets the handler
        // after the prompt is gone.
        shadowOf(Looper.getMainLooper()).idle();
        downloads.onDownloadStart("https://example.com/b.apk", "", "", "", 0);
        // The second download must raise a prompt again rather than be dropped.
        assertTrue(downloads.dialog.isShowing());
    }

    /** The web page, handed its page under the name that it reads. */
    private WebViewActivity openPage() {
        Intent intent = new Intent(activity, WebViewActivity.class)
                .putExtra(StringDecoder.decode(new byte[]{}, 142), "https://example.com/page");
        // setup drives the page through create, start and resume with the URL in its intent.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /**
     * A notice with only its type set; its other fields keep StringDecoder3's defaults.
     */
    private static StringDecoder3 notice(int type) {
        StringDecoder3 model = new StringDecoder3();
        model.setType(type);
        return model;
    }

    @Test
    public void noticesShowTheirTypesButtonAndAnUnknownTypeOnlyCloses() {
        // A singleton, so its dialog and actionButton fields hold the latest notice shown.
        StringDecoder2 notices = StringDecoder2.getInstance();
        notices.showDialog(notice(1), "");
        assertTrue(notices.dialog.isShowing());
        assertEquals("Exit", notices.actionButton.getText().toString());
        // Dismissed so the next notice starts from a closed dialog.
        notices.dialog.dismiss();

        notices.showDialog(notice(2), "");
        // Held so the check below reads this notice's dialog, whatever the field holds after the
        // click.
        Dialog next = notices.dialog;
        assertEquals("Next", notices.actionButton.getText().toString());
        notices.actionButton.performClick(); // goes on to the queue's next notice: there is none
        assertFalse(next.isShowing());

        notices.showDialog(notice(7), "");
        // Type 7 gets no button text; its click only closes the notice and leaves the activity
        // running.
        assertEquals("", notices.actionButton.getText().toString());
        notices.actionButton.performClick();
        assertFalse(notices.dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deepLinksStartTheAppThatAnswersAndReportWhenNoneDoes() {
        // With no app answering the link, openDeepLink returns 0.
        assertEquals(0, activity.openDeepLink("game://level/3"));

        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "com.other";
        target.activityInfo.name = "com.other.Main";
        // Registers an activity for exactly this VIEW intent. Resolution now finds it, so the call
        // returns 1 and starts it with the link as its data.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("game://level/3")), target);
        assertEquals(1, activity.openDeepLink("game://level/3"));
        assertEquals("game://level/3", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
