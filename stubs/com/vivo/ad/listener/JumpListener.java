/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Hears how a jump into another app by the ad's intent address ended: started, or failed with a code. */
package com.vivo.ad.listener;

public interface JumpListener {
    void onSuccess();

    void onFailure(int code, String message);
}
