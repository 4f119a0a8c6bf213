/* Stand-in for the second ad SDK's load parameters (its ad API is not rebuilt): no login is attached. */
package com.qq.e.comm.constants;

import java.util.Map;

public class LoadAdParams {
    public String getLoginAppId() {
        return null;
    }

    public int getLoginType() {
        return 0;
    }

    public String getLoginOpenid() {
        return null;
    }

    public Map<String, String> getExtraInfo() {
        return null;
    }
}
