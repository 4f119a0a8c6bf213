package app.pay.order;

/** A use of money: its kind (0 a payment) and its amount in cents. */
public class AdSource {
    private final int type;
    private final int amount;

    public AdSource(int type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
