/*
 * Robolectric tests of the ad view layer. Each test starts a GameActivity and opens an ad position
 * so the manager holds a configured slot. It then builds native content for that slot by hand and
 * checks what reaches the slot, its container and the printed output. System.out is swapped for an
 * in-memory stream before every test and put back after, because the results sent to the game
 * appear as printed lines that the assertions search. Settle.settle() runs after each openAd, so
 * the open has finished before the slot is looked up.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import ad.sdk.core.view.banner.AdReporter;
import ads.base.agent.AdManager;
import ads.base.agent.AdSlot;
import ads.base.agent.DialogHost;
import app.ads.sdk.layout.AdContainerBase;
import app.ads.sdk.layout.AdViewHolder;
import app.ads.sdk.layout.NativeAdContent;
import app.sdk.ads.ui.banner.AdBannerView;

/** A native slot's content reaches the native views, and a template lays the content out. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityAdViewsTest {
    /**
     * Holds everything printed during a test; the autoflushing PrintStream wrapped around it makes
     * each line visible to printed.toString() at once.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream out;
    private GameActivity activity;

    @Before
    public void start() {
        // Keeps the real stream so stop can restore it; otherwise later test classes would keep
        // printing into this buffer.
        out = System.out;
        System.setOut(new PrintStream(printed, true));
        // setup() takes the activity through create, start and resume before any ad call is made.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @After
    public void stop() {
        System.setOut(out);
    }

    @Test
    public void theContentOfAnOpenedSlotGoesToTheNativeViewsWithItsImageSize() throws Exception {
        activity.openAd("native");
        Settle.settle();
        AdSlot slot = AdManager.getInstance().findSlot("native");
        NativeAdContent content = new NativeAdContent(activity, slot);
        // Width and height differ, so the single stored value shows which of the two was kept.
        content.setImage(Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888));
        // the agent's part: the network's answer brought the content
        slot.addContent(content);
        // the image loader kept the image's size in the slot's params: its width and height keys are hidden and meet
        // under one key, which keeps the height; the view manager's template names are hidden, so no template shows
        assertEquals("200", slot.getParam(""));
        // A count of zero means no child view was added to the position's container.
        assertEquals(0, AdManager.getInstance().getContainer("native").getChildCount());
    }

    @Test
    public void aBannerTemplateLaysOutTheContentAndClosesTheSlot() throws Exception {
        activity.openAd("msg");
        Settle.settle();
        AdSlot slot = AdManager.getInstance().findSlot("msg");
        NativeAdContent content = new NativeAdContent(activity, slot);
        content.setTitle("Title");
        content.setDescription("Desc");
        content.setImage(Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888));
        // Collects every holder the content passes to its layout listener; the later check reads
        // the first one.
        List<AdViewHolder> registered = new ArrayList<>();
        content.setLayoutListener((holder, clickViews, params) -> registered.add(holder));

        AdBannerView view = new AdBannerView(activity, content);
        // The view is shown through a dialog host, yet the next check finds it parented by the
        // manager's "msg" container.
        view.showIn(new DialogHost(activity));
        assertSame(AdManager.getInstance().getContainer("msg"), view.getParent());
        assertEquals("Title", view.titleView.getText().toString());
        assertEquals("Desc", view.subtitleView.getText().toString());
        // the template's views went to the content, which registers them with the network
        assertSame(view.container, registered.get(0).getView());

        // Closing must both empty the container and print a result. The result carries errorCode=0
        // here, against errorCode=-1 for the failed show in the next test.
        view.closeButton.performClick();
        assertEquals(0, AdManager.getInstance().getContainer("msg").getChildCount());
        String answer = printed.toString();
        assertTrue(answer, answer.contains("truemsg") && answer.contains("eventType=3, adId=msg, adType=msg, errorCode=0"));
    }

    @Test
    public void aPositionedTemplateWithoutItsPlaceAndSizeReportsAFailedShow() throws Exception {
        activity.openAd("msg");
        Settle.settle();
        AdSlot slot = AdManager.getInstance().findSlot("msg");
        // The content gets no title, description or image before it is shown.
        AdReporter view = new AdReporter(activity, new NativeAdContent(activity, slot));
        view.showIn(new DialogHost(activity));
        // A null parent means the view was never attached to any container.
        assertNull(view.getParent());
        String answer = printed.toString();
        assertTrue(answer, answer.contains("eventType=3, adId=msg, adType=msg, errorCode=-1"));
    }

    @Test
    public void contentWithoutASlotLetsItsMaterialGoOnDestroy() {
        // Built with no slot, so destroy has no slot to hand the material to.
        AdContainerBase content = new AdContainerBase();
        Bitmap thumbnail = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        content.setThumbnail(thumbnail);
        content.destroy();
        // The thumbnail set above must be recycled by destroy.
        assertTrue(thumbnail.isRecycled());
    }
}
