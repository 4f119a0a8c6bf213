/* Stand-in for the billing plug-in's step chain (not in the first commit): each proceed hands the context to the next step. */
package com.vivo.sdkplugin.step;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class StepContext {
    private final Iterator<PayStep> steps;

    protected StepContext(List<PayStep> steps) {
        this.steps = new ArrayList<>(steps).iterator();
    }

    public void proceed() {
        if (steps.hasNext()) {
            steps.next().handle(this);
        }
    }
}
