/* Stand-in for the second ad SDK's all-ids provider (not rebuilt): fetching reads no id. */
package com.qq.e.comm.plugin.deviceid.provider;

import android.content.Context;

public class AllIdProvider extends IdProvider {
    public void fetch(Context context, boolean force) {
    }
}
