/* Stand-in for the second ad SDK's built-in image kinds (not rebuilt). */
package com.qq.e.comm.plugin.base;

public enum DefaultImageType {
    BRAND, BRAND_FESTIVAL, DATA_FLOW_ICON, DATA_FLOW_ALERT, DATA_FLOW_DONE, DATA_FLOW_FINISH
}
