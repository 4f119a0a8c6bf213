/*
 * Reads an identifier string from a content provider by querying a fixed URI through the context's
 * ContentResolver and taking one named column from the row the cursor moves to; it returns an
 * empty string when no resolver is available.
 */
package com.vivo.mobilead.antifraud.fraud.identity;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public final class ContentProviderOaidFetcher extends IdentityReader {
   private Context context;

   public ContentProviderOaidFetcher(Context ctx) {
      this.context = ctx;
   }

   @Override
   public final String getOaid() {
      String oaid = "";
      Uri contentUri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 24));
      ContentResolver cr = this.context.getContentResolver();
      if (cr == null) {
         return "";
      } else {
         // A null cursor skips the read and leaves oaid at its initial empty string, which is what
         // gets returned.
         Cursor cursor = cr.query(contentUri, null, null, null, null);
         if (cursor != null) {
            cursor.moveToNext();
            oaid = cursor.getString(cursor.getColumnIndex(StringDecoder.decryptString(new byte[]{}, 148)));
            cursor.close();
         }

         return oaid;
      }
   }
}
