/*
 * Reads text files bundled in the app's assets. readAssetText first calls assetExists, which
 * splits the path into a parent part and a name using decoded markers, lists that parent asset
 * directory and looks for an exact name match. Only then is the file opened and its bytes turned
 * into a string. A missing file or an IOException gives an empty string, so callers cannot tell an
 * absent file from an empty one.
 */
package app.asset.cipher;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import app.sdk.core.common.base.BaseFileHelper;

public class AssetFileUtils extends BaseFileHelper {

    /**
     * Read text file from assets folder
     */
    public static String readAssetText(String path, Context context) {
        if (assetExists(path, context)) {
            try {
                InputStream is = context.getAssets().open(path);
                byte[] date = new byte[is.available()];
                is.read(date);
                is.close();
                // StandardCharsets only exists from KITKAT on, so older versions look the charset
                // up by a decoded name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    return new String(date, StandardCharsets.UTF_8);
                } else {
                    return new String(date, Charset.forName(StringDecryptor.decode(new byte[]{}, 19)));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached when the asset is missing or reading it failed.
        return "";
    }

    /**
     * check the file exists or not in the assets directory (support check quickly in the sub-directory)
     */
    public static boolean assetExists(String path, Context context) {
        // A null or empty path counts as missing without touching the AssetManager.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        AssetManager am = context.getAssets();
        try {
            String parentName = "";
            // The > 0 test means a path with no marker, or with one only at index 0, is checked
            // against the root listing as it stands.
            if (path.lastIndexOf(StringDecryptor.decode(new byte[]{}, 193)) > 0) {
                parentName = path.substring(0, path.lastIndexOf(StringDecryptor.decode(new byte[]{}, 92)));
                path = path.substring(path.lastIndexOf(StringDecoder.decode(new byte[]{54}, 25)) + 1, path.length());
            }
            // list() gives only the direct entries of parentName, so only an exact name match in
            // that one directory returns true.
            String[] rel = am.list(parentName);
            if (rel != null) {
                for (String anArr : rel) {
                    if (anArr.equals(path)) {
                        return true;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }
}
