/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The native view of a template's background: a colour at an opacity.
 */
package com.vivo.mobilead.unified.base.info.element;

import android.content.Context;
import android.view.View;

public class SystemInfo extends View {
    public SystemInfo(Context context) {
        super(context);
    }

    public void setOpacity(float opacity) {
        setAlpha(opacity);
    }

    public void applyBackgroundColor(int color) {
        setBackgroundColor(color);
    }
}
