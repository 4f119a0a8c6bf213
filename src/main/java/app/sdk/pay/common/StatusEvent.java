package app.sdk.pay.common;

/** A step of the pay side's account flow: why it happened and its kind (0 done, 1 refused, 2 skipped). */
public class StatusEvent {
    private final String reason;
    private final int type;

    public StatusEvent(String reason, int type) {
        this.reason = reason;
        this.type = type;
    }

    public String getReason() {
        return reason;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "StatusEvent{" + reason + ", " + type + "}";
    }
}
