/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * A short tip over an ad's view: shown with its text, hidden on demand.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.widget.TextView;

public class TipView extends TextView {
    public TipView(Context context) {
        super(context);
    }

    public void setText(String text) {
        super.setText(text);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
