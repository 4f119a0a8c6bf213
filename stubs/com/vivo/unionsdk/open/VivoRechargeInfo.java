/* Stand-in for the billing SDK's recharge request (the billing service is not rebuilt). */
package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

public class VivoRechargeInfo {
    private String transNo;

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public Map<String, String> toMapParams() {
        Map<String, String> params = new HashMap<>();
        params.put("transNo", transNo);
        return params;
    }
}
