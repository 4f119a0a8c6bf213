/*
 * Abstract session handler with a public enabled flag, given a resource table and a Callback2.
 */
package app.dispatch;

import ads.base.agent.ResourceTable;

public abstract class SessionState {
    public boolean enabled;

    public abstract void handle(ResourceTable table, Callback2 callback);

    public interface Callback2 {
    }
}
