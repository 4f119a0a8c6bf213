/*
 * Abstract key callbacks for an ad slot, covering down, up, press, long and repeat events, each
 * receiving only the slot.
 */
package app.dispatch;

import ads.base.agent.AdSlot;

public abstract class KeyListener extends RateLimiter {
    public abstract void onKeyDown(AdSlot slot);

    public abstract void onKeyUp(AdSlot slot);

    public abstract void onKeyPress(AdSlot slot);

    public abstract void onKeyLong(AdSlot slot);

    public abstract void onKeyRepeat(AdSlot slot);
}
