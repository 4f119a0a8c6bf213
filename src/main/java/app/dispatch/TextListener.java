/*
 * Abstract text callbacks for an ad slot; only the update callback also receives a dialog host.
 */
package app.dispatch;

import ads.base.agent.AdSlot;
import ads.base.agent.DialogHost;

public abstract class TextListener extends RateLimiter {
    public abstract void onTextShown(AdSlot slot);

    public abstract void onTextHidden(AdSlot slot);

    public abstract void onTextUpdated(AdSlot slot, DialogHost host);
}
