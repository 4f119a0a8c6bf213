package app.sdk.pay.common;

/** The answer to an order query: whether the order was found paid. */
public class QueryResult {
    private final boolean valid;

    public QueryResult(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }
}
