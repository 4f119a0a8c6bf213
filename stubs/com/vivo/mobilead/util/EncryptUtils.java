/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The request encryption that the ad server's protocol uses. Its key belongs to the ad service and
 * isn't here: there is no key, and encrypting or signing fails, so requests go out plain.
 */
package com.vivo.mobilead.util;

import java.security.GeneralSecurityException;
import java.util.Map;

public final class EncryptUtils {
    private static final EncryptUtils INSTANCE = new EncryptUtils();

    public static EncryptUtils getInstance() {
        return INSTANCE;
    }

    /** The protocol key; none here. */
    public byte[] getKey() {
        return new byte[0];
    }

    public String encrypt(String text, byte[] key) throws GeneralSecurityException {
        throw new GeneralSecurityException("no request key");
    }

    public Map<String, String> signParams(Map<String, String> params, byte[] key) throws GeneralSecurityException {
        throw new GeneralSecurityException("no request key");
    }
}
