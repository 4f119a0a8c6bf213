/* Stand-in for a billing SDK callback (not in the first commit): told when the cookies are synced. */
package com.vivo.unionsdk.pay2;

public interface CookieSyncCallback {
    void onFinished();
}
