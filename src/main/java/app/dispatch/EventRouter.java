/*
 * Abstract router that takes four configuration strings, can be cleared, and handles an ad slot
 * with or without a dialog host.
 */
package app.dispatch;

import ads.base.agent.AdSlot;
import ads.base.agent.DialogHost;

public abstract class EventRouter extends RateLimiter {
    public SessionState sessionState;

    public abstract void configure(String first, String second, String third, String fourth);

    public abstract void clear();

    public abstract void handleSlot(AdSlot slot);

    public abstract void handleSlotWithHost(AdSlot slot, DialogHost host);
}
