/*
 * Exercises the union SDK's billing side after each test's init with app type 2: channel lookup,
 * payment calls, the config response parser, plugin info and the web page dialog. Callbacks posted
 * to the main thread are run by idling the Robolectric main looper before each assertion, and the
 * channel test also waits on a latch.
 */
package com.vivo.unionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.vivo.sdkplugin.model.PluginInfo;
import com.vivo.unionsdk.config.ConfigParser;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.vivo.unionsdk.pay2.SdkInitializer;
import com.vivo.unionsdk.web.WebPageDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BillingSdkTest {
    private Activity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        VivoConfigInfo config = new VivoConfigInfo();
        // The app type goes into the config before initSdk is called, and the same activity then
        // serves the pay and web tests.
        config.setAppType(2);
        VivoUnionSDK.initSdk(activity, "105", false, config);
    }

    @Test
    public void initLoadsTheChannelAndAnswersItsCallers() throws Exception {
        CountDownLatch read = new CountDownLatch(1);
        List<String> channels = Collections.synchronizedList(new ArrayList<>());
        VivoUnionSDK.getChannelInfo(channel -> {
            channels.add(channel);
            read.countDown();
        });
        // Runs up to 50 rounds of idling the main looper and waiting 100 ms, about 5 seconds in
        // all, and ends once the callback has counted the latch down.
        for (int i = 0; i < 50 && read.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            read.await(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(Collections.singletonList(""), channels);
    }

    @Test
    public void payThroughTheControllerEndsUnpaidWhenTheStoreCantOpen() {
        List<String> answers = new ArrayList<>();
        VivoPayInfo info = new VivoPayInfo.Builder().setCpOrderNo("cp1").setOrderAmount("600").setProductName("gems").build();
        VivoUnionSDK.payV2(activity, info, (code, result) -> answers.add(code + " " + result.getCpOrderNumber()));
        shadowOf(Looper.getMainLooper()).idle();
        // The callback answers exactly once, with code -1 and the order number cp1 echoed back.
        assertEquals(Collections.singletonList("-1 cp1"), answers);

        // An order with no fields still gets an answer, again -1, as the list's second entry.
        VivoUnionSDK.payV2(activity, new VivoPayInfo.Builder().build(), (code, result) -> answers.add("no order " + code));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no order -1", answers.get(1));
    }

    @Test
    public void orderPayWithAnExtUidSendsItsJumpToTheStore() {
        VivoPayInfo info = new VivoPayInfo.Builder().setCpOrderNo("cp2").setOrderAmount("600").setExtUid("u1").build();
        // Calls payWithMode on the channel object directly, with 0 as its last argument and a
        // callback that ignores its answer.
        SdkInitializer.getInstance().getChannel().payWithMode(activity, info, (code, result) -> { }, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one entry logged under the CommandClient tag stands for the one jump sent.
        assertEquals(1, ShadowLog.getLogsForTag("CommandClient").size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void configAnswerIsParsedAndAMalformedOneIsRefused() throws Exception {
        ConfigParser parser = new ConfigParser(activity);
        // The answer nests an object whose value is the config as JSON text; the parser turns that
        // text into a map of strings, read back here as pay 1 and web 0.
        JSONObject answer = new JSONObject().put("", new JSONObject().put("", "{\"pay\":\"1\",\"web\":\"0\"}"));
        Map<String, String> config = (Map<String, String>) parser.parseData(answer).getData();
        assertEquals("1", config.get("pay"));
        assertEquals("0", config.get("web"));

        // Three malformed answers each must throw a JSONException with a message: no nested
        // object, text where the object goes, and an array as the config text.
        for (JSONObject malformed : new JSONObject[]{new JSONObject(), new JSONObject().put("", "text"),
                new JSONObject().put("", new JSONObject().put("", "[1]"))}) {
            try {
                parser.parseData(malformed);
                fail("parsed " + malformed);
            } catch (JSONException expected) {
                assertTrue(expected.getMessage() != null);
            }
        }
    }

    @Test
    public void pluginWithoutAParentAnswersItsOwnIconUrl() {
        PluginInfo plugin = new PluginInfo();
        plugin.setIconUrl("http://icons.example/p.png");
        plugin.setDownloadUrl("http://files.example/p.apk");
        assertEquals("http://icons.example/p.png", plugin.getIconUrl());
    }

    @Test
    public void webPageDoesNotOpenALinkOffItsTrustedList() {
        WebPageDialog page = new WebPageDialog(activity, new HashMap<>());
        page.onCreate();
        WebView web = WebPageDialog.getWebView(page);
        // true means the client takes the link over itself, and nothing is loaded into the web
        // view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/page"));
        assertNull(shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void webPageStaysWhenOnlyAnImageOnItFailsToLoad() {
        WebPageDialog page = new WebPageDialog(activity, new HashMap<>());
        page.onCreate();
        WebView web = WebPageDialog.getWebView(page);
        // Every method on this proxy answers false, so only boolean methods can be called on it;
        // one returning any other type would throw a ClassCastException.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false); // not for the main frame
        shadowOf(web).getWebViewClient().onReceivedError(web, image, null);
        // An error for a request outside the main frame leaves the hint view GONE.
        assertEquals(View.GONE, WebPageDialog.getHintView(page).getVisibility());
    }
}
