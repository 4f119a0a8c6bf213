/* Stand-in for the second ad SDK's request priorities (its network layer is not rebuilt). */
package com.qq.e.comm.plugin.net;

public final class RequestPriorityHolder {
    private RequestPriorityHolder() {}

    public enum Priority {
        High, Low
    }
}
