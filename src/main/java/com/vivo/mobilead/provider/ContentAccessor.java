/*
 * Wraps a Context's ContentResolver to bulk-insert rows into, or read one value from, content URIs
 * chosen by an integer type code. Each URI base comes from an encoded string, and some codes then
 * append the table or column name passed in. An unknown code yields false or null, and exceptions
 * from the resolver calls are logged and swallowed instead of being thrown.
 */
package com.vivo.mobilead.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class ContentAccessor {

    private Context context;

    public ContentAccessor(Context con) {
        this.context = con;
    }

    /**
     * 批量插入
     */
    public boolean insertBulk(int type,String tableName, ContentValues[] cvs) {
        // uri stays null for any type other than 6 or 7, which makes the method return false
        // without touching the resolver.
        Uri uri = null;
        switch (type) {
            case 6:
                uri = Uri.parse(StringDecoder.decodeString(new byte[]{},28) + tableName);
                break;
            case 7:
                uri = Uri.parse(StringDecoder.decodeString(new byte[]{},22) + tableName);
                break;
        }
        if(uri == null) {
            return false;
        }
        try {
            int affectLines = context.getContentResolver().bulkInsert(uri, cvs);
            LogUtil.debug(StringDecoder.decodeString(new byte[]{},202), StringDecoder.decodeString(new byte[]{},146)
                    +affectLines);
            // Success means the resolver reported at least one inserted row; a count of 0 is
            // treated as failure.
            return affectLines != 0;
        } catch (Exception e) {
            LogUtil.error(StringDecryptor.decryptString(new byte[]{},15), StringDecoder.decodeString(new byte[]{},103));
            return false;
        }
    }

    /**
     * 获取广告对单个字段有关的数据
     */
    public String queryColumn(int type, String columnName) {
        String result = null;
        Cursor cursor = null;
        // Only types 1, 2 and 4 append columnName to the base URI; types 0, 3 and 5 use a fixed
        // URI and ignore it.
        Uri uri = null;
        switch (type) {
            case 0:
                uri = Uri.parse(StringDecryptor.decryptString(new byte[]{},49));
                break;
            case 1:
                uri = Uri.parse(StringDecryptor.decryptString(new byte[]{},207) + columnName);
                break;
            case 2:
                uri = Uri.parse(StringDecryptor.decryptString(new byte[]{},132) + columnName);
                break;
            case 3:
                uri = Uri.parse(StringDecoder.decodeString(new byte[]{},105));
                break;
            case 4:
                uri = Uri.parse(StringDecryptor.decryptString(new byte[]{},145) + columnName);
                break;
            case 5:
                uri = Uri.parse(StringDecoder.decodeString(new byte[]{},133));
                break;
        }
        if(uri == null) {
            return null;
        }

        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if(cursor != null) {
                // Only the first row is read and later rows are ignored, so an empty cursor leaves
                // result null. The column read is a fixed encoded name, not columnName.
                if (cursor.moveToNext()) {
                    result = cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{},47)));
                }
            } else  {
                LogUtil.debug(StringDecryptor.decryptString(new byte[]{},174),StringDecoder.decodeString(new byte[]{},47) );
            }

        } catch (Exception e) {
            LogUtil.error(StringDecoder.decodeString(new byte[]{},136),
                    StringDecoder.decodeString(new byte[]{},173));
        } finally {
            // Closing in finally releases the cursor whether the read succeeded, threw, or found
            // no rows.
            if(cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
