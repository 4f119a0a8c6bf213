/*
 * Abstract click, press and release callbacks for an ad slot, with RateLimiter's setLimit
 * inherited.
 */
package app.dispatch;

import ads.base.agent.AdSlot;

public abstract class ClickListener extends RateLimiter {
    public abstract void onClick(AdSlot slot);

    public abstract void onPress(AdSlot slot);

    public abstract void onRelease(AdSlot slot);
}
