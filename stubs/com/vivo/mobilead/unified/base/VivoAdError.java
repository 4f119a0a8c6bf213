/* Stand-in for a class of the vendor ad SDK's public API (the SDK is not in the tree; the ad service is not here). An SDK error: its message and code. */
package com.vivo.mobilead.unified.base;

public class VivoAdError {
    private final String msg;
    private final int code;

    public VivoAdError(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "VivoAdError{code=" + code + ", msg=" + msg + "}";
    }
}
