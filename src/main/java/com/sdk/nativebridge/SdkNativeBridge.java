/*
 * Declares JNI entry points into native code and passes responses back to Java through a single
 * static listener. dispatchResponse forwards each type, field and value to the listener that
 * setCallback last stored, so setCallback must run first or responses are only logged.
 */
package com.sdk.nativebridge;

import android.util.Log;

import app.crypto.strings.StringDecryptor;

/**
 * SdkNativeBridge 是与本地代码通信的桥接类，用于封装 JNI 调用，
 * 并通过回调机制把本地层的响应结果交给监听器。
 */
public class SdkNativeBridge {
    /**
     * Process-wide slot holding one listener. It is null until set, and each setCallback call
     * replaces it.
     */
    private static ResponseListener callback;

    public static native void CwqFuqAD();

    public static native void DXwItUdOIKeFneI(String key1, String mode, String extra1, String extra2);

    public static native void GqYcOHidSwL();

    public static native void JyeDlIsKvKky();

    public static native void PxFJBR(int field, float value);

    public static native void QxnJwFyw();

    public static native void ToqTbPSs(int selection);

    /**
     * 触发回调方法，通知监听器收到响应信息；未设置监听器时记录错误日志。
     *
     * @param type 响应类型
     * @param field 响应中的字段名
     * @param value 响应值
     */
    public static void dispatchResponse(int type, String field, String value) {
        // Copying the field into a local means the null check and the call use the same listener,
        // even if setCallback changes the field in between.
        ResponseListener listener = callback;
        if (listener != null) {
            listener.onResponse(type, field, value);
        } else {
            // With no listener set, the response is dropped and only an error log is written; its
            // tag and text come from StringDecryptor.
            Log.e(StringDecryptor.decryptString(new byte[]{}, 185), StringDecryptor.decryptString(new byte[]{}, 32));
        }
    }

    public static native void WFRXBi(int mode);

    public static native void ZKxQP(int a, int b);

    public static native void cHrQBlsgMqk(int step, int flag);

    public static native void rNCxMrqSGliptwg();

    /**
     * 设置回调监听器。
     *
     * @param listener 响应监听器实例
     */
    public static void setCallback(ResponseListener listener) {
        // Passing null clears the listener, so later dispatches take the logging branch.
        SdkNativeBridge.callback = listener;
    }

    /**
     * 响应监听接口，用于接收 native 层发送的响应数据。
     */
    public interface ResponseListener {
        /**
         * 当接收到响应时调用此方法。
         *
         * @param type 响应类型
         * @param field 响应中的字段名
         * @param value 响应值
         */
        void onResponse(int type, String field, String value);
    }
}
