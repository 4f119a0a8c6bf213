/* Stand-in for the store app's single-pay callback interface (the store app is the host and is not here). */
package com.vivo.plugin.aidl;

public interface ISinglePayCallBack {
    void payResult(String transNo, boolean success, String reason, String orderNo, String payType);

    /** The local side of the callback. */
    abstract class Stub implements ISinglePayCallBack {
    }
}
