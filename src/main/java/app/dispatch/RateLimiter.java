package app.dispatch;

/**
 * Every router and listener here inherits setLimit unchanged unless it overrides it.
 */
public class RateLimiter {
    // Has no implementation here; calling it always throws.
    public void setLimit(int i) {
        throw null;
    }
}
