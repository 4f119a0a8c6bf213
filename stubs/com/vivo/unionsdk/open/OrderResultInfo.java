/* Stand-in for the billing SDK's order result (the billing service is not rebuilt): what an order came to. */
package com.vivo.unionsdk.open;

public class OrderResultInfo {
    private final String cpOrderNumber;
    private final String transNo;
    private final String productPrice;
    private int resultCode;

    public OrderResultInfo(String cpOrderNumber, String transNo, String productPrice) {
        this.cpOrderNumber = cpOrderNumber;
        this.transNo = transNo;
        this.productPrice = productPrice;
    }

    /** The order that a pay request asked for, with no result yet. */
    public static OrderResultInfo fromOrderResultInfo(VivoPayInfo payInfo) {
        return new OrderResultInfo(payInfo.getCpOrderNo(), payInfo.getTransNo(), payInfo.getOrderAmount());
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getProductPrice() {
        return productPrice;
    }

    @Override
    public String toString() {
        return "OrderResultInfo{" + cpOrderNumber + ", " + transNo + ", " + productPrice + "}";
    }

    public static class Builder {
        private String cpOrderNumber;
        private String transNo;
        private String productPrice;
        private int resultCode;

        public Builder cpOrderNumber(String value) {
            cpOrderNumber = value;
            return this;
        }

        public Builder transNo(String value) {
            transNo = value;
            return this;
        }

        public Builder productPrice(String value) {
            productPrice = value;
            return this;
        }

        public Builder resultCode(int value) {
            resultCode = value;
            return this;
        }

        public OrderResultInfo build() {
            OrderResultInfo info = new OrderResultInfo(cpOrderNumber, transNo, productPrice);
            info.resultCode = resultCode;
            return info;
        }
    }
}
