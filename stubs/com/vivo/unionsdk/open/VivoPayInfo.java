/* Stand-in for the billing SDK's pay request (the billing service is not rebuilt): the order that is asked for. */
package com.vivo.unionsdk.open;

import java.util.LinkedHashMap;
import java.util.Map;

public class VivoPayInfo {
    private final Map<String, String> params;

    private VivoPayInfo(Map<String, String> params) {
        this.params = params;
    }

    public String getCpOrderNo() {
        return params.get("cpOrderNumber");
    }

    public String getOrderAmount() {
        return params.get("orderAmount");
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

        public VivoPayInfo build() {
            return new VivoPayInfo(new LinkedHashMap<>(params));
        }
    }
}
