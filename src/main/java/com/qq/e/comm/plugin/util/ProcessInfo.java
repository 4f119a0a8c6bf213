package com.qq.e.comm.plugin.util;

import android.util.Pair;

/** The process pair that the native bridge gives. */
public final class ProcessInfo {
    private ProcessInfo() {}

    public static Pair<String, String> getPairInfo() {
        return NativeBridge.getPairInfo();
    }
}
