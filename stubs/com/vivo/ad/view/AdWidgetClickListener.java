/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Takes a click on one of the SDK's ad widgets: where the touch ended (on screen, in the view), whether the widget
 * is a button, and the area clicked.
 */
package com.vivo.ad.view;

import android.view.View;

import com.vivo.mobilead.model.AdCallback;

public interface AdWidgetClickListener {
    void onWidgetClick(View v, int rawX, int rawY, int x, int y, int unused, boolean isButton,
            AdCallback.ClickArea clickArea);
}
