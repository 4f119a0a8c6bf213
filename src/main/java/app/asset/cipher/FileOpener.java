/*
 * Starts an external activity to open a file. The intent action and MIME type come from decoded
 * strings. On API 24 and up the file is exposed through a FileProvider content URI with a read
 * grant, and below that as a plain file URI.
 */
package app.asset.cipher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import java.io.File;

public class FileOpener {

    public static void openFile(Context context, File url) {
        if (url != null) {
            Intent intent;
            Uri uri;
            String mime;
            if (Build.VERSION.SDK_INT >= 24) {
                intent = new Intent(StringDecoder.decode(new byte[]{}, 234));
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority is the package name plus a decoded suffix. It must match a
                // declared provider, or getUriForFile throws IllegalArgumentException.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecryptor.decryptString(new byte[]{}, 133), url);
                mime = StringDecoder.decode(new byte[]{}, 42);
            } else {
                intent = new Intent(StringDecryptor.decryptString(new byte[]{}, 28));
                uri = Uri.fromFile(url);
                mime = StringDecoder.decode(new byte[]{}, 70);
            }
            intent.setDataAndType(uri, mime);
            // addFlags keeps the read grant set above. NEW_TASK lets startActivity work from a
            // non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
