/* Stand-in for the second ad SDK's report extras (not rebuilt): a JSON object that chains its puts. */
package com.qq.e.comm.plugin.statreporter;

public class ActionTracker extends com.qq.e.comm.plugin.stat.ActionTracker {
    @Override
    public ActionTracker put(String key, Object value) {
        super.put(key, value);
        return this;
    }
}
