/*
 * Keeps a process-wide SQLite store of ad records and does every insert, state update and delete
 * on one background HandlerThread, so writes run one at a time in the order they were posted. init
 * must run first; until then handler is null and each record call returns without doing anything.
 * Each posted task takes a reference to the shared writable database through databaseOf and
 * releases it in a finally block through closeDatabaseOf. The reference count in openDatabase and
 * closeDatabase decides when the database is really opened and closed. Inserts write the id they
 * get back into the AdInfo, and updates and deletes then use that id to find the row.
 */
package com.vivo.mobilead.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import com.vivo.mobilead.util.LogHelper;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.atomic.AtomicInteger;

public class AdCacheDatabase {

    /**
     * Set only by init. While it is null, openDatabase returns null and closeDatabase does
     * nothing.
     */
    private AdDatabaseHelper dbHelper;

    /**
     * Shared handle that is reused while refCount stays above zero. It is cleared when the last
     * reference is released, so the next open fetches a new one.
     */
    private SQLiteDatabase database;

    private HandlerThread handlerThread;

    /**
     * Looper of handlerThread. Record tasks posted here run one after another, never at the same
     * time.
     */
    private Handler handler;

    // Number of callers currently holding the writable database open.
    private AtomicInteger refCount = new AtomicInteger();

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AdCacheDatabase instance;

    public static AdCacheDatabase getInstance() {
        if (instance == null) {
            synchronized (AdCacheDatabase.class) {
                if (instance == null) {
                    instance = new AdCacheDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * Each call makes a new helper and starts a new thread. Keeping the application context stops
     * this long-lived singleton from holding on to a shorter-lived context.
     */
    public synchronized void init(Context context) {
        dbHelper = new AdDatabaseHelper(context.getApplicationContext());
        handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, 90));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public void insertRecord(final AdInfo info) {
        // The field is read once into a local, so the null check and the post use the same handler
        // even if init runs at the same moment.
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                String time = StringDecoder.decode(new byte[]{}, 157) + System.currentTimeMillis();
                LogHelper.logWarn(StringDecoder.decode(new byte[]{}, 76), time);
                // Returns before the try block, so no reference is taken and none is released.
                if (info == null) {
                    return;
                }
                try {
                    LogHelper.logWarn(StringDecryptor.decode(new byte[]{}, 232), StringDecryptor.decode(new byte[]{}, 62) + info.getSlotId() + StringDecoder.decode(new byte[]{}, 246) + info.getAdType() + StringDecryptor.decode(new byte[]{}, 168) + info.getMessage());
                    SQLiteDatabase db = databaseOf(AdCacheDatabase.this);
                    // Android's insert returns the new row id, or -1 on failure. Storing it lets a
                    // later update or delete find the row: a returned 42 becomes info.getId() and
                    // goes into their where clauses.
                    long ret = db.insert(StringDecryptor.decode(new byte[]{}, 205), null, contentValuesOf(AdCacheDatabase.this, info));
                    info.setId(ret);
                    LogHelper.logWarn(StringDecryptor.decode(new byte[]{}, 61), StringDecryptor.decode(new byte[]{}, 22) + System.currentTimeMillis());
                } catch (Exception e) {
                    LogHelper.logError(StringDecoder.decode(new byte[]{}, 156), StringDecryptor.decode(new byte[]{}, 18) + e);
                } finally {
                    // Runs even when the insert throws, so every reference databaseOf took is
                    // given back and refCount stays balanced.
                    closeDatabaseOf(AdCacheDatabase.this);
                }
            }
        });
    }

    public void updateRecord(final AdInfo info) {
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (info == null) {
                    return;
                }
                try {
                    LogHelper.logInfo(StringDecoder.decode(new byte[]{}, 235), StringDecoder.decode(new byte[]{}, 9) + info.getSlotId() + StringDecoder.decode(new byte[]{}, 153) + info.getAdType() + StringDecryptor.decode(new byte[]{}, 156) + info.getId() + StringDecoder.decode(new byte[]{}, 156) + info.getState());
                    SQLiteDatabase database = databaseOf(AdCacheDatabase.this);
                    ContentValues values = new ContentValues();
                    // Only the state column is written. The row's other columns stay as they were.
                    values.put(StringDecryptor.decode(new byte[]{}, 233), Integer.valueOf(info.getState()));
                    // The id is appended straight into the where clause and no bind arguments are
                    // passed. The number of affected rows is logged as success when it is above
                    // zero.
                    int ret = database.update(StringDecryptor.decode(new byte[]{}, 123), values, StringDecoder.decode(new byte[]{}, 22) + info.getId(), null);
                    LogHelper.logInfo(StringDecryptor.decode(new byte[]{}, 194), StringDecoder.decode(new byte[]{}, 221) + info.getId() + StringDecryptor.decode(new byte[]{}, 117) + (ret > 0));
                } catch (Exception e) {
                    LogHelper.logError(StringDecoder.decode(new byte[]{}, 240), StringDecryptor.decode(new byte[]{}, 178) + e);
                } finally {
                    closeDatabaseOf(AdCacheDatabase.this);
                }
            }
        });
    }

    public void deleteRecord(final AdInfo info) {
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (info == null) {
                    return;
                }
                try {
                    LogHelper.logInfo(StringDecoder.decode(new byte[]{}, 104), StringDecryptor.decode(new byte[]{}, 163) + info.getSlotId() + StringDecoder.decode(new byte[]{}, 230) + info.getAdType() + StringDecryptor.decode(new byte[]{}, 72) + info.getId() + StringDecryptor.decode(new byte[]{}, 248) + info.getState());
                    SQLiteDatabase database = databaseOf(AdCacheDatabase.this);
                    ContentValues values = new ContentValues();
                    values.put(StringDecryptor.decode(new byte[]{}, 243), Integer.valueOf(2));
                    // Removes the row matching info.getId(). An id of -1 from a failed insert
                    // matches nothing, so rows is 0 and false is logged.
                    int rows = database.delete(StringDecryptor.decode(new byte[]{}, 64), StringDecryptor.decode(new byte[]{}, 145) + info.getId(), null);
                    LogHelper.logInfo(StringDecryptor.decode(new byte[]{}, 217), StringDecryptor.decode(new byte[]{}, 48) + info.getId() + StringDecryptor.decode(new byte[]{}, 37) + (rows > 0));
                } catch (Exception e) {
                    LogHelper.logError(StringDecoder.decode(new byte[]{}, 118), StringDecryptor.decode(new byte[]{}, 156) + e);
                } finally {
                    closeDatabaseOf(AdCacheDatabase.this);
                }
            }
        });
    }

    // Opens the writable database on the first reference only.
    private synchronized SQLiteDatabase openDatabase() {
        // Calls before init get null back. The record tasks would then throw when they use it, and
        // their catch blocks log the error.
        if (dbHelper == null) {
            LogHelper.logWarn(StringDecryptor.decode(new byte[]{}, 45), StringDecryptor.decode(new byte[]{}, 148));
            return null;
        }
        // The count is raised before getWritableDatabase runs. Only the move from 0 to 1 opens the
        // database, and a later caller that takes it from 1 to 2 shares the same handle.
        if (refCount.incrementAndGet() == 1) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    // Closes the database once the last reference is released.
    private synchronized void closeDatabase() {
        if (dbHelper == null) {
            LogHelper.logWarn(StringDecoder.decode(new byte[]{}, 239), StringDecoder.decode(new byte[]{}, 41));
            return;
        }
        // Handles a failed open: if getWritableDatabase threw, the count was already raised but
        // database stayed null. This branch lowers the count again so the next open still sees the
        // 0-to-1 step.
        if (database == null) {
            LogHelper.logWarn(StringDecryptor.decode(new byte[]{}, 199), StringDecryptor.decode(new byte[]{}, 203));
            refCount.decrementAndGet();
            return;
        }
        try {
            // With two holders, the first release takes the count from 2 to 1 and leaves the
            // database open. The second takes it from 1 to 0, closes it and clears the field.
            if (refCount.decrementAndGet() == 0) {
                database.close();
                database = null;
            }
        } catch (Exception e) {

        }
    }

    private ContentValues toContentValues(AdInfo info) {
        ContentValues values = new ContentValues();
        values.put(StringDecryptor.decode(new byte[]{}, 127), info.getSlotId());
        values.put(StringDecoder.decode(new byte[]{}, 247), info.getSourceUrl());
        values.put(StringDecoder.decode(new byte[]{}, 212), info.getCreateTime());
        values.put(StringDecoder.decode(new byte[]{}, 114), info.getState());
        values.put(StringDecoder.decode(new byte[]{}, 250), info.getAdType());
        values.put(StringDecoder.decode(new byte[]{}, 93), info.getClickCount());
        values.put(StringDecryptor.decode(new byte[]{}, 176), info.getErrorCode());
        values.put(StringDecoder.decode(new byte[]{}, 104), info.getAppName());
        values.put(StringDecoder.decode(new byte[]{}, 78), info.getRequestId());
        // A null or empty message is left out of the values, so on insert that column gets
        // whatever default the table gives it.
        if (!TextUtils.isEmpty(info.getMessage())) {
            values.put(StringDecryptor.decode(new byte[]{}, 89), info.getMessage());
        }
        return values;
    }

    /**
     * Static bridges used by the anonymous SafeRunnable tasks to reach the instance's private
     * open, close and conversion methods.
     */
    public static SQLiteDatabase databaseOf(AdCacheDatabase instance) {
        return instance.openDatabase();
    }

    public static void closeDatabaseOf(AdCacheDatabase instance) {
        instance.closeDatabase();
    }

    public static ContentValues contentValuesOf(AdCacheDatabase instance, AdInfo info) {
        return instance.toContentValues(info);
    }
}
