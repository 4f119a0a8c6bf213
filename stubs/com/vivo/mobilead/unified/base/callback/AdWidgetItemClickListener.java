/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Takes a click on an item of an ad list: its position, where the touch ended (on screen, in the view), whether a
 * button was clicked, and the area clicked.
 */
package com.vivo.mobilead.unified.base.callback;

import android.view.View;

import com.vivo.mobilead.model.AdCallback;

public interface AdWidgetItemClickListener {
    void onItemClick(View v, int position, int rawX, int rawY, int x, int y, boolean isButton,
            AdCallback.ClickArea clickArea);
}
