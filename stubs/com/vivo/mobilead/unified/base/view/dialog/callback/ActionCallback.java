/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Hears the choice made in a reward view's leave dialog: its event (501 close, 502 go on, 503 / 505 the ad's
 * action), where it was touched and how. */
package com.vivo.mobilead.unified.base.view.dialog.callback;

import com.vivo.mobilead.model.report.AdCallback;
import com.vivo.mobilead.unified.base.view.dialog.model.ActionItem;

public interface ActionCallback {
    void onAction(int event, ActionItem item, AdCallback source);
}
