/*
 * Stand-in for the vendor ad SDK's view engine (a virtual view tree over native views; not rebuilt).
 * A virtual view drawn by an Android view (__mNative), which the subclass creates.
 */
package com.vivo.advv.vaf.virtualview.core;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

public abstract class NativeViewBase extends ViewBase {
    protected View __mNative;

    public NativeViewBase(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    @Override
    public View getNativeView() {
        return __mNative;
    }

    public int getComMeasuredWidth() {
        return __mNative != null ? __mNative.getMeasuredWidth() : 0;
    }

    public int getComMeasuredHeight() {
        return __mNative != null ? __mNative.getMeasuredHeight() : 0;
    }
}
