/*
 * Adapts a native background view to the virtual-view framework. The constructor creates a
 * SystemInfo from the context's construction Context and registers it as the native view.
 * Attribute parsing records a color, and that color is applied again once parsing finishes. The
 * Builder lets the framework create instances.
 */
package com.vivo.mobilead.unified.base.info.element;

import android.graphics.Color;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

import app.crypto.strings.StringDecryptor;

public class NativeBackgroundView extends NativeViewBase {


    private SystemInfo nativeBackground;
    /**
     * Parsed when the field is initialized, before the constructor body runs; Color.parseColor
     * throws IllegalArgumentException if the string is not a valid color.
     */
    private int backgroundColor = Color.parseColor(StringDecryptor.decryptString(new byte[]{},24));

    public NativeBackgroundView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        nativeBackground = new SystemInfo(context.forViewConstruction());
        // Assigning __mNative makes the SystemInfo the real Android view that the framework lays
        // out and draws.
        this.__mNative = nativeBackground;
    }

    public void setOpacity(float opacity) {
        nativeBackground.setOpacity(opacity);
    }

    @Override
    public void onParseValueFinished(float contextScaleFactor) {
        super.onParseValueFinished(contextScaleFactor);
        // Runs after the base class has parsed its values, so the view shows the default color
        // when no color attribute was given.
        nativeBackground.applyBackgroundColor(backgroundColor);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public boolean setAttribute(int key, int value) {
        if (super.setAttribute(key, value)) {
            return true;
        }
        // The color is stored as well as applied, so the later re-apply in onParseValueFinished
        // keeps it; other keys return false to show they were not handled here.
        if (94842723 == key) {
            backgroundColor = value;
            nativeBackground.applyBackgroundColor(value);
        } else {
            return false;
        }
        return true;
    }

    public static class Builder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new NativeBackgroundView(context, viewCache);
        }
    }

}
