/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * A template element with two states, each its icon (the template's firstIcon / secondIcon): the sound's on or off.
 */
package com.vivo.mobilead.unified.base.info.element;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

public class NativeStateView extends NativeViewBase {
    private final ImageView imageView;
    private String firstIcon;
    private String secondIcon;
    private Bitmap[] icons;

    public NativeStateView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        imageView = new ImageView(context.forViewConstruction());
        __mNative = imageView;
    }

    @Override
    public boolean setAttribute(int key, String value) {
        if (key == "firstIcon".hashCode()) {
            firstIcon = value;
        } else if (key == "secondIcon".hashCode()) {
            secondIcon = value;
        } else {
            return super.setAttribute(key, value);
        }
        return true;
    }

    public String getFirstIcon() {
        return firstIcon;
    }

    public String getSecondIcon() {
        return secondIcon;
    }

    public void setIcons(Bitmap[] icons) {
        this.icons = icons;
    }

    public void showMuted() {
        show(1);
    }

    public void showUnmuted() {
        show(0);
    }

    private void show(int index) {
        if (icons != null && icons.length > index) {
            imageView.setImageBitmap(icons[index]);
        }
    }
}
