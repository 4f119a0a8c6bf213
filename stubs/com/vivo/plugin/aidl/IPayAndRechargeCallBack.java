/* Stand-in for the store app's pay callback interface (the store app is the host and is not here). */
package com.vivo.plugin.aidl;

public interface IPayAndRechargeCallBack {
    void payResult(String transNo, boolean success, String reason, String orderNo, String payType);

    void rechargeResult(String transNo, boolean success, String reason, String accountBalance, String payType);

    /** The local side of the callback. */
    abstract class Stub implements IPayAndRechargeCallBack {
    }
}
