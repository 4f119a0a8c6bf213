/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). The steps each ad load went through, kept by the load's slot id (newest last). */
package com.vivo.mobilead.splash.step;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SplashStepRecorder {
    private static final SplashStepRecorder INSTANCE = new SplashStepRecorder();

    private final Map<String, List<String>> steps = new ConcurrentHashMap<>();

    public static SplashStepRecorder getInstance() {
        return INSTANCE;
    }

    public void record(String slotId, String step) {
        if (slotId != null) {
            steps.computeIfAbsent(slotId, k -> new ArrayList<>()).add(step);
        }
    }
}
