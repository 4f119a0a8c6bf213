/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The device-fingerprint library's native transform of stored ids: opaque native code, so the
 * stand-in gives the value back unchanged.
 */
package com.vivo.mobilead.antifraud.dfp;

public final class SMSDK {
    private SMSDK() {}

    public static String xx6(String value, String name) {
        return value;
    }
}
