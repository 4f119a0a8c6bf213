/* Stand-in for the billing SDK's pay request (the billing service is not rebuilt): the order that is asked for. */
package com.vivo.unionsdk.open;

import java.util.LinkedHashMap;
import java.util.Map;

public class VivoPayInfo {
    private final Map<String, String> params;
    private boolean withHoldPay;
    private boolean pushBySdk;

    private VivoPayInfo(Map<String, String> params) {
        this.params = params;
    }

    private String get(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    public String getAppId() {
        return get("appId");
    }

    public String getProductDesc() {
        return get("productDesc");
    }

    public String getExtUid() {
        return get("extUid");
    }

    public void setUid(String uid) {
        params.put("uid", uid);
    }

    public void setExtUid(String extUid) {
        params.put("extUid", extUid);
    }

    public void setToken(String token) {
        params.put("token", token);
    }

    public String getAccessOpenid() {
        return get("accessOpenid");
    }

    public String getTransNo() {
        return get("transNo");
    }

    public String getCpAgreementNo() {
        return get("cpAgreementNo");
    }

    /** The key under which the order's callback waits: its order number. */
    public String getCallbackKey() {
        return get("cpOrderNumber");
    }

    public Map<String, String> getExtraMap() {
        return new LinkedHashMap<>(params);
    }

    public boolean hasSecondNum() {
        return false;
    }

    public boolean isWithHoldPay() {
        return withHoldPay;
    }

    public void setWithHoldPay(boolean withHoldPay) {
        this.withHoldPay = withHoldPay;
    }

    public void setPushBySdk(boolean pushBySdk) {
        this.pushBySdk = pushBySdk;
    }

    /** The amount in cents, as the store takes it. */
    public void unitConvert() {
    }

    public String getCpOrderNo() {
        return get("cpOrderNumber");
    }

    public String getOrderAmount() {
        return get("orderAmount");
    }

    public Map<String, String> toMapParams() {
        return new LinkedHashMap<>(params);
    }

    public static class Builder {
        private final Map<String, String> params = new LinkedHashMap<>();

        private Builder put(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder setProductName(String value) {
            return put("productName", value);
        }

        public Builder setProductDesc(String value) {
            return put("productDesc", value);
        }

        public Builder setCpOrderNo(String value) {
            return put("cpOrderNumber", value);
        }

        public Builder setNotifyUrl(String value) {
            return put("notifyUrl", value);
        }

        public Builder setOrderAmount(String value) {
            return put("orderAmount", value);
        }

        public Builder setVivoSignature(String value) {
            return put("vivoSignature", value);
        }

        public Builder setAppId(String value) {
            return put("appId", value);
        }

        public Builder setExtInfo(String value) {
            return put("extInfo", value);
        }

        public Builder setExtUid(String value) {
            return put("extUid", value);
        }

        public Builder setExpireTime(String value) {
            return put("expireTime", value);
        }

        public Builder appendExtParams(String key, String value) {
            return put(key, value);
        }

        public VivoPayInfo build() {
            return new VivoPayInfo(new LinkedHashMap<>(params));
        }
    }
}
