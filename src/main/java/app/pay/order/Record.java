/*
 * Holds one pay order as a plain mutable bean. RecordStore copies each field into a row of its
 * orders table and reads rows back into new instances, so a field added here must also be added to
 * that table and to both copy steps.
 */
package app.pay.order;

/** One pay order: its billing point, price (in cents), the pay result and whether the game has shipped it. */
public class Record {
    /**
     * Key of the order's row. RecordStore gives a null one a random 32-character hex id before
     * saving.
     */
    private String tradeId;
    /**
     * The billing point. RecordStore's checkOrder reports it in decimal as the result's title.
     */
    private int orderId;
    private String name;
    private int value;
    private int type;
    /**
     * Starts at -1 (waiting), so a new order counts as unpaid. RecordStore lists an order as
     * unshipped only once this is 0.
     */
    private int status = -1;
    private String message;
    private String title;
    /**
     * Stored as 1 or 0, and read back as true only for 1.
     */
    private boolean shipped;

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** -1 waiting, 0 paid, 1 failed, 2 cancelled, -2 interrupted. */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShipped() {
        return shipped;
    }

    public void setShipped(boolean shipped) {
        this.shipped = shipped;
    }
}
