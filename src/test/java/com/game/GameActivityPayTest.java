/*
 * Drives GameActivity's pay path under Robolectric and checks two things: what ends up in
 * RecordStore, and the lines the app prints, which is where its messages for the engine can be
 * read here. Each test starts PayLauncher with the application before it builds the activity. It
 * then either calls the activity's pay methods or feeds a store answer straight into the pay
 * helper's callback. Background work is awaited with Settle.settle and main-thread work with an
 * idle main looper before any record is looked up. The tests fix status 0 after a store answer of
 * 0, 1 after an order for an unknown billing point, and 2 after an answer of -1.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.welvatia.vivopay.VivoPayHelper;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import app.pay.order.Record;
import app.pay.order.RecordStore;
import app.sdk.pay.launch.core.PayLauncher;

@RunWith(RobolectricTestRunner.class)
public class GameActivityPayTest {
    /**
     * Receives everything printed while a test runs; assertions search it for UnitySendMessage
     * lines and trade ids.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream out;
    private GameActivity activity;
    private VivoPayHelper pay;

    @Before
    public void start() {
        out = System.out;
        // Autoflush makes each println land in the buffer at once, before the test reads it.
        System.setOut(new PrintStream(printed, true));
        // the step that ProxyApplication.onCreate takes in the main process (its process check needs hidden names)
        PayLauncher.getInstance().start(RuntimeEnvironment.getApplication(), "");
        // The cast holds only when the launcher hands out this helper type; the tests need it to
        // set currentOrder and to call vivoPayCallback directly.
        pay = (VivoPayHelper) PayLauncher.getInstance().getPay();
        // Built after the launcher start, so the activity finds a pay helper already there, as the
        // isPayReady check below expects.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @After
    public void restore() {
        // Puts the real stream back, so output from later tests does not pile into this buffer.
        System.setOut(out);
    }


    /**
     * Plays a store answer for a fixed order (id 3, gems, 600). The order becomes the helper's
     * current one and the callback gets the result code and trans number. After the main looper
     * runs what the callback posted, the stored record is fetched by the order's trade id.
     */
    private Record storeAnswers(int resultCode, String transNo) {
        Record order = new Record();
        order.setOrderId(3);
        order.setName("gems");
        order.setValue(600);
        pay.currentOrder = order;
        pay.vivoPayCallback.onVivoPayResult(resultCode, new OrderResultInfo("cp1", transNo, "600"));
        shadowOf(Looper.getMainLooper()).idle();
        return RecordStore.getInstance().findOrder(order.getTradeId());
    }

    @Test
    public void unknownBillingPointFailsAndTheGameIsTold() throws Exception {
        // Preconditions: pay is ready, the default pay type is 107 and billing point 3 is not
        // configured.
        assertTrue(activity.isPayReady());
        assertEquals(107, activity.getDefaultPayType());
        assertFalse(activity.isBillingPointExist("3"));

        activity.orderPay(3);
        // orderPay hands its work to AsyncRunner, so wait for that work and for what it posted
        // back.
        Settle.settle();

        String message = printed.toString();
        assertTrue(message, message.contains("UnitySendMessage"));
        // The trade id is the last word printed; trim drops the line break that println added, so
        // a last line ending in " abc\n" gives "abc".
        String tradeId = message.substring(message.lastIndexOf(' ') + 1).trim();
        Record order = RecordStore.getInstance().findOrder(tradeId);
        assertNotNull(message, order);
        assertEquals(1, order.getStatus());
        assertEquals(3, order.getOrderId());
        // A refused order never enters the unshipped list.
        assertEquals("[]", activity.getUnshippedOrderList());
    }

    @Test
    public void storeAnswersAreKeptAndAShippedOrderIsReportedComplete() throws Exception {
        // An answer of -1 with no trans number is stored as status 2 and is not listed as
        // unshipped.
        assertEquals(2, storeAnswers(-1, null).getStatus());
        assertEquals("[]", activity.getUnshippedOrderList());

        Record paid = storeAnswers(0, "T100");
        assertEquals(0, paid.getStatus());
        assertTrue(printed.toString().contains(paid.getTradeId()));
        JSONArray unshipped = new JSONArray(activity.getUnshippedOrderList());
        assertEquals(1, unshipped.length());
        assertEquals(paid.getTradeId(), unshipped.getJSONObject(0).getString("tradeId"));
        // While the paid order is unshipped, a record for order id 3 can be found; after shipping
        // it is gone (checked below).
        assertNotNull(RecordStore.getInstance().findRecord("", "3"));

        // Shipping also runs through AsyncRunner, hence the settle before the list is read.
        activity.updateOrderState(paid.getTradeId());
        Settle.settle();
        assertEquals("[]", activity.getUnshippedOrderList());
        assertNull(RecordStore.getInstance().findRecord("", "3"));
    }

    @Test
    public void payAnswerWithoutAnOrderResultStillEndsTheOrderUnpaid() {
        Record order = new Record();
        order.setOrderId(3);
        order.setName("gems");
        order.setValue(600);
        pay.currentOrder = order;
        // A null OrderResultInfo must not stop the record from being updated.
        pay.vivoPayCallback.onVivoPayResult(-1, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, RecordStore.getInstance().findOrder(order.getTradeId()).getStatus());
    }

    @Test
    public void lostOrdersAreReportedAgainUntilTheGameConsumesThem() throws Exception {
        Record paid = storeAnswers(0, "T200");
        // Clears the payment's output, so only what getLostOrderData reports is searched.
        printed.reset();

        activity.getLostOrderData();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(printed.toString(), printed.toString().contains(paid.getTradeId()));

        // No paid order has id 4, so nothing is consumed and the answer is empty. "2,3" is a comma
        // list; the order with id 3 is consumed and its trade id returned.
        assertEquals("", activity.consumePayOrder("4"));
        assertEquals(paid.getTradeId(), activity.consumePayOrder("2,3"));
        printed.reset();
        activity.getLostOrderData();
        shadowOf(Looper.getMainLooper()).idle();
        // A consumed order is no longer reported as lost.
        assertFalse(printed.toString().contains(paid.getTradeId()));
    }
}
