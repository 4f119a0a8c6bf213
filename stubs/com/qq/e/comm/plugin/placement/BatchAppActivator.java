/* Stand-in for the second ad SDK's app activator (its ad core is not rebuilt): marks are kept, nothing is activated. */
package com.qq.e.comm.plugin.placement;

import java.util.HashMap;
import java.util.Map;

public class BatchAppActivator {
    private final Map<String, Integer> marks = new HashMap<>();

    public void mark(String key, int action) {
        marks.put(key, action);
    }

    public void commit() {
        marks.clear();
    }
}
