/* Stand-in for the billing SDK's signing-pay request (the billing service is not rebuilt). */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SignPayInfo {
    private final Map<String, String> params = new HashMap<>();

    public String getCpAgreementNo() {
        return params.get("cpAgreementNo");
    }

    public String getUid() {
        return params.get("uid");
    }

    public void setUid(String uid) {
        params.put("uid", uid);
    }

    /** Whether the request names its agreement. */
    public boolean check() {
        return !TextUtils.isEmpty(getCpAgreementNo());
    }

    public Map<String, String> toMapParams() {
        return new HashMap<>(params);
    }
}
