/* Stand-in for the second ad SDK's result info (its ad core is not rebuilt): why a result failed. */
package com.qq.e.comm.plugin.core;

public final class ResultInfo {
    private ResultInfo() {}

    public enum Reason {
        UNKNOWN
    }
}
