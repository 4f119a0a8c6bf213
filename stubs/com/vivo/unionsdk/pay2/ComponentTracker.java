/* Stand-in for a billing SDK callback (not in the first commit): the assistant view follows configuration changes. */
package com.vivo.unionsdk.pay2;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

public class ComponentTracker implements ComponentCallbacks {
    private final UnionController controller;

    public ComponentTracker(UnionController controller) {
        this.controller = controller;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        UnionController.getTaskController(controller).onConfigurationChanged(configuration);
    }

    @Override
    public void onLowMemory() {
    }
}
