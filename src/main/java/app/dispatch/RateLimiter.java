package app.dispatch;

/**
 * Every router and listener here inherits setLimit unchanged unless it overrides it.
 */
public class RateLimiter {
    // Has no implementation here; an agent that keeps a limit overrides it.
    public void setLimit(int i) {
    }
}
