/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The script bridge of a light component's page, which hands the page's calls to its listener. */
package com.vivo.mobilead.unified.base.callback;

import android.content.Context;

public class LightComponentsJsBridge {
    private final Context context;
    private final LightComponentsListener listener;

    public LightComponentsJsBridge(Context context, LightComponentsListener listener) {
        this.context = context;
        this.listener = listener;
    }
}
