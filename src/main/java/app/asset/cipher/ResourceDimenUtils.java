/*
 * Looks up a dimension resource by decoded name, type and package, and returns its pixel size.
 * getIdentifier returns 0 when nothing matches, and then 0 is returned.
 */
package app.asset.cipher;

import android.content.Context;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ResourceDimenUtils {

    public static int getDimenPixelSize(Context context) {
        int identifier = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 202), StringDecoder.decode(new byte[]{}, 100), StringDecryptor.decode(new byte[]{}, 102));
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }
}
