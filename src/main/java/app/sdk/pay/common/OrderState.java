package app.sdk.pay.common;

/** A paid order as the store knows it: the game's order id and the store's trade number. */
public class OrderState {
    private final int orderId;
    private final String transNo;

    private OrderState(int orderId, String transNo) {
        this.orderId = orderId;
        this.transNo = transNo;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getTransNo() {
        return transNo;
    }

    public static class Builder {
        private int orderId;
        private String transNo;

        public Builder setOrderId(int orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setTransNo(String transNo) {
            this.transNo = transNo;
            return this;
        }

        public OrderState build() {
            return new OrderState(orderId, transNo);
        }
    }
}
