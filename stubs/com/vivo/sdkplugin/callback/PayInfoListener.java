/* Stand-in for the billing plug-in's pay-info listener (not in the first commit). */
package com.vivo.sdkplugin.callback;

import com.vivo.unionsdk.open.VivoPayInfo;

public interface PayInfoListener {
    void onPayInfo(VivoPayInfo payInfo);
}
