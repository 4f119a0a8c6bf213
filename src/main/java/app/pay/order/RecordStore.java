package app.pay.order;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ad.sdk.core.AppContextHolder;
import app.asset.cipher.MmkvStore;
import app.carrier.model.ResultData;
import app.sdk.pay.common.OrderState;
import app.sdk.pay.common.QueryResult;
import app.sdk.pay.core.QueryCallback;

/**
 * The pay orders, kept across restarts: each order with its result and whether the game has shipped it, and the
 * store's trade numbers of paid orders, each in a group. Checking an order tells the query callback.
 */
public class RecordStore extends SQLiteOpenHelper {
    private static final String DB_NAME = "pay_records.db";
    private static RecordStore instance;
    private QueryCallback queryCallback;

    private RecordStore(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static synchronized RecordStore getInstance() {
        if (instance == null) {
            instance = new RecordStore(AppContextHolder.getInstance().getApplication());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE orders (trade_id TEXT PRIMARY KEY, order_id INTEGER, name TEXT, value INTEGER,"
                + " type INTEGER, status INTEGER, message TEXT, title TEXT, shipped INTEGER, time INTEGER)");
        db.execSQL("CREATE TABLE states (grp TEXT, order_id INTEGER, trans_no TEXT, state TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void setQueryCallback(QueryCallback callback) {
        queryCallback = callback;
    }

    public void putString(String key, String value) {
        MmkvStore.putString(key, value);
    }

    /** Keeps the order, or its new result; an order without a trade id gets one. */
    public synchronized void saveOrder(Record order) {
        if (order.getTradeId() == null) {
            order.setTradeId(UUID.randomUUID().toString().replace("-", ""));
        }
        ContentValues values = new ContentValues();
        values.put("trade_id", order.getTradeId());
        values.put("order_id", order.getOrderId());
        values.put("name", order.getName());
        values.put("value", order.getValue());
        values.put("type", order.getType());
        values.put("status", order.getStatus());
        values.put("message", order.getMessage());
        values.put("title", order.getTitle());
        values.put("shipped", order.isShipped() ? 1 : 0);
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().insertWithOnConflict("orders", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized Record findOrder(String tradeId) {
        List<Record> orders = query("trade_id = ?", tradeId);
        return orders.isEmpty() ? null : orders.get(0);
    }

    /** The paid orders that the game hasn't shipped, oldest first. */
    public synchronized List<Record> getUnshippedOrders() {
        return query("status = 0 AND shipped = 0");
    }

    /** The game has shipped the order: it is marked and checked. */
    public void ship(String tradeId) {
        Record order = findOrder(tradeId);
        if (order != null) {
            order.setShipped(true);
            saveOrder(order);
        }
        checkOrder(tradeId);
    }

    /** Tells the query callback whether the order is paid; the result names the order's billing point. */
    public void checkOrder(String tradeId) {
        Record order = findOrder(tradeId);
        if (queryCallback == null) {
            return;
        }
        ResultData result = new ResultData();
        if (order != null) {
            result.setTitle(String.valueOf(order.getOrderId()));
        }
        queryCallback.onResult(new QueryResult(order != null && order.getStatus() == 0), result);
    }

    private List<Record> query(String selection, String... args) {
        List<Record> orders = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("orders", null, selection, args, null, null, "time")) {
            while (cursor.moveToNext()) {
                Record order = new Record();
                order.setTradeId(cursor.getString(cursor.getColumnIndexOrThrow("trade_id")));
                order.setOrderId(cursor.getInt(cursor.getColumnIndexOrThrow("order_id")));
                order.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                order.setValue(cursor.getInt(cursor.getColumnIndexOrThrow("value")));
                order.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                order.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                order.setMessage(cursor.getString(cursor.getColumnIndexOrThrow("message")));
                order.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                order.setShipped(cursor.getInt(cursor.getColumnIndexOrThrow("shipped")) == 1);
                orders.add(order);
            }
        }
        return orders;
    }

    /** Keeps the store's trade number of a paid order in a group. */
    public synchronized void saveRecord(String group, OrderState state) {
        ContentValues values = new ContentValues();
        values.put("grp", group);
        values.put("order_id", state.getOrderId());
        values.put("trans_no", state.getTransNo());
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().insert("states", null, values);
    }

    /** The newest trade number kept in the group for the billing point that title names. */
    public synchronized OrderState findRecord(String group, String title) {
        try (Cursor cursor = getReadableDatabase().query("states", new String[]{"order_id", "trans_no"},
                "grp = ? AND order_id = ?", new String[]{group, title}, null, null, "time DESC", "1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new OrderState.Builder().setOrderId(cursor.getInt(0)).setTransNo(cursor.getString(1)).build();
        }
    }

    /** Marks the trade number in the group as reported complete. */
    public synchronized void setState(String group, String transNo) {
        ContentValues values = new ContentValues();
        values.put("state", "complete");
        getWritableDatabase().update("states", values, "grp = ? AND trans_no = ?", new String[]{group, transNo});
    }

    public synchronized void remove(String group, String transNo) {
        getWritableDatabase().delete("states", "grp = ? AND trans_no = ?", new String[]{group, transNo});
    }
}
