/*
 * Abstract view callbacks for an ad slot, covering attach, detach, show, hide, click and refresh,
 * each receiving only the slot.
 */
package app.dispatch;

import ads.base.agent.AdSlot;

public abstract class ViewListener extends RateLimiter {
    public abstract void onViewAttached(AdSlot slot);

    public abstract void onViewDetached(AdSlot slot);

    public abstract void onViewShown(AdSlot slot);

    public abstract void onViewHidden(AdSlot slot);

    public abstract void onViewClicked(AdSlot slot);

    public abstract void onViewRefreshed(AdSlot slot);
}
