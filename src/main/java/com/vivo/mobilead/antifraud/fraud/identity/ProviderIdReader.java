/*
 * Reads an identifier by querying a content provider at a decoded URI and taking a decoded column
 * from the first returned row. Any failure gives an empty string.
 */
package com.vivo.mobilead.antifraud.fraud.identity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.crypto.strings.StringDecoder;

public final class ProviderIdReader extends IdentityReader {

    private Context context;

    public ProviderIdReader(Context context) {
        this.context = context;
    }

    @Override
    public final String getOaid() {
        String OAID = "";
        try {
            Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, 205));
            Cursor cursor = this.context.getContentResolver().query(
                    uri, null, null, new String[]{}, null);
            // A null cursor means the provider returned nothing, and the result stays empty.
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 69));
                // getColumnIndex returns -1 for a missing column, which yields an empty string.
                OAID = columnIndex >= 0 ? cursor.getString(columnIndex) : "";
                cursor.close();
            }
        } catch (Throwable e) {
            // Any Throwable, including a missing provider, resets the result to empty.
            OAID = "";
        }
        return OAID;
    }
}
