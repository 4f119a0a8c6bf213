/*
 * Declares entry points implemented in native code, plus one static listener slot through which
 * responses reach Java. dispatchResponse forwards each call to whichever listener setListener last
 * stored. setListener must therefore run before responses arrive, or they are only logged as
 * errors. The listener is a single static field, shared by every caller and replaced on each set.
 */
package com.pelnofen;

import android.util.Log;

import app.crypto.strings.StringDecryptor;

public class NativeBridge {

    public static native void EYrksV();

    public static native void MgxpztQYVRbqIR();

    public static native void XWeqruBJhqwuusRD();

    public static native void dRoRLMcRNBnRquC();

    public static native void vvskEc();

    public static native void EpAetTZkSJIiJVyA(String content, String key);

    public static native void KHZTYP(String key, int packetFrame, float estimatedBytes);

    public static native void OBGxeMewlCRp(String userInfo, float estimatedBytes);

    public static native void EXNb(String userInfo);

    public static native void WCCoLkCOkqEZZEutrZs(String userInfo, String passIncrement, float pendingBalance);

    public static native void jjkyRmeFFX(int packetFrame, String deviationPayload, int priceIndex);

    public static native void ofzFxc(String accountId, int holdAmount, float blockedStake);

    public static native void lpDKR(String success, String sequenceId, String threadState, String grantedJson);

    public static native void nyKscrESeOmGMNFyiid(String voucherCode);

    public static native void sDzELNWhFcrCobM(int actionMask);

    public static native void uSNKDQpjeASSM(String accountId, int holdAmount, float blockedStake);

    public static native void rPQUsuItkURu(String userInfo, String passIncrement, float pendingBalance);

    public static native void zfTn();

    public static native void yrQcSq(String success, String sequenceId, String threadState, String grantedJson);


    private static ResponseListener listener;


    public static void dispatchResponse(int code, String response, String booleanValue) {
        // Copying the field into a local means a concurrent setListener(null) between the check
        // and the call cannot cause a NullPointerException.
        ResponseListener current = listener;
        if (current != null) {
            current.onResponse(code, response, booleanValue);
        } else {
            Log.e(StringDecryptor.decryptString(new byte[]{}, 59), StringDecryptor.decryptString(new byte[]{}, 95));
        }
    }

    public interface ResponseListener {
        /**
         * Parameter names differ from dispatchResponse's, but values are passed by position: code,
         * then response, then booleanValue.
         */
        void onResponse(int code, String errorMessage, String costMillis);
    }

    /**
     * Passing null clears the slot, after which dispatchResponse logs instead of forwarding.
     */
    public static void setListener(ResponseListener l) {
        listener = l;
    }

}
