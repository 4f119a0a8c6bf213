/* Stand-in for the second ad SDK's context task (not rebuilt): it has nothing to run. */
package com.qq.e.comm.plugin.helper;

import android.content.Context;

public class ContextTask {
    public ContextTask(Context context) {
    }

    public ContextTask prepare() {
        return this;
    }

    public void execute() {
    }
}
