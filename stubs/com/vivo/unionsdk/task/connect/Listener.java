/* Stand-in for the billing SDK's connection listener (not in the first commit). */
package com.vivo.unionsdk.task.connect;

public interface Listener {
    void onConnectStatus(int status);
}
