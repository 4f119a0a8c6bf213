/* Stand-in for the billing plug-in's verification step (not in the first commit). */
package com.vivo.sdkplugin.step;

public interface PayStep {
    void handle(StepContext context);
}
