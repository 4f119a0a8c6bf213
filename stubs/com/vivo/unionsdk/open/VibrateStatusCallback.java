/* Stand-in for the billing SDK's public API (the billing and sign-in service is not rebuilt). */
package com.vivo.unionsdk.open;

public interface VibrateStatusCallback {
    void onReceivedVibrateStatus(int status);
}
