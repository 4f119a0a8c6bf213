/* Stand-in for the billing plug-in's command-result listener (not in the first commit). */
package com.vivo.sdkplugin.callback;

public interface PayResultListener {
    void onResult(int code);
}
