/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The native view of a template's text: a text on a background of a colour (with a border and rounded corners)
 * or of a picture (a loaded image or an animated image's first frame, stretched or centred by its scale type).
 */
package com.vivo.mobilead.unified.base.info.element;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public class NativeTextImpl extends TextView {
    private final GradientDrawable shape = new GradientDrawable();
    private final float[] radii = new float[8];
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;

    public NativeTextImpl(Context context) {
        super(context);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setBorderWidth(int color, float width) {
        shape.setStroke(Math.round(width), color);
    }

    public void setBorderTopLeftRadius(int radius) {
        setRadius(0, radius);
    }

    public void setBorderTopRightRadius(int radius) {
        setRadius(2, radius);
    }

    public void setBorderBottomRightRadius(int radius) {
        setRadius(4, radius);
    }

    public void setBorderBottomLeftRadius(int radius) {
        setRadius(6, radius);
    }

    private void setRadius(int index, int radius) {
        radii[index] = radius;
        radii[index + 1] = radius;
        shape.setCornerRadii(radii);
    }

    public void setTvBg(int color) {
        shape.setColor(color);
        setBackground(shape);
    }

    public void setPicBg(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        BitmapDrawable picture = new BitmapDrawable(getResources(), bitmap);
        if (scaleType != ImageView.ScaleType.FIT_XY) {
            picture.setGravity(Gravity.CENTER);
        }
        setBackground(picture);
    }

    public void setGif(byte[] bytes, File file) {
        if (bytes != null) {
            setPicBg(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } else if (file != null) {
            setPicBg(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }
    }
}
