/*
 * Builds three static string values when the class loads, one of them the public configValue, and
 * wraps numbered calls into gdtadv.getobjresult. configValue is the remote setting read through
 * GDTADManager, or a built-in default when that setting is empty. Each wrapper method passes a
 * fixed index, the number 1 and its argument to getobjresult and casts the result to String or
 * byte[].
 */
package com.qq.e.comm.plugin.util;

import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

import yaq.gdtadv;

public class GdtCipherUtil {
    private static final String formattedTemplate = String.format(StringDecoder.decryptString(new byte[]{}, 104),
            StringDecoder.decryptString(new byte[]{}, 16));
    /**
     * Read during class initialization, so GDTADManager.getInstance() and its getSM() must be
     * usable before this class is first touched.
     */
    private static final String remoteConfigValue = GDTADManager.getInstance().getSM()
            .getString(StringDecoder.decryptString(new byte[]{}, 227));
    /**
     * An empty or null remote value falls back to the built-in default, so configValue is never
     * empty unless that default is.
     */
    public static final String configValue = TextUtils.isEmpty(remoteConfigValue)
            ? StringDecryptor.decryptString(new byte[]{}, 132)
            : remoteConfigValue;

    private static String getNativeInfo() {
        // Indices 175 to 179 each pick a separate result from getobjresult.
        return (String) gdtadv.getobjresult(175, 1);
    }

    public static String getNativeInfoFor(String packageName) {
        return (String) gdtadv.getobjresult(176, 1, packageName);
    }

    private static byte[] nativeTransformBytes(byte[] bArr)
            throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return (byte[]) gdtadv.getobjresult(177, 1, new Object[]{bArr});
    }

    public static String getNativeSetting(String str) {
        return (String) gdtadv.getobjresult(178, 1, str);
    }

    private static byte[] nativeTransformBytesAlt(byte[] bArr)
            throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return (byte[]) gdtadv.getobjresult(179, 1, new Object[]{bArr});
    }
}
