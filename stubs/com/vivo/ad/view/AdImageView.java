/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * An ad's image with rounded corners (radius in px); its image can come as the bytes or file of a loaded image;
 * a click goes to its widget click listener with where the touch ended.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.vivo.mobilead.model.AdCallback;

import java.io.File;

public class AdImageView extends ImageView {
    private float rawX;
    private float rawY;
    private float x;
    private float y;

    public AdImageView(Context context, final int radius) {
        super(context);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void setImageData(byte[] bytes, File file) {
        Bitmap bitmap = null;
        if (bytes != null) {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else if (file != null) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rawX = event.getRawX();
            rawY = event.getRawY();
            x = event.getX();
            y = event.getY();
        }
        return super.onTouchEvent(event);
    }

    public void setOnADWidgetClickListener(final AdWidgetClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWidgetClick(v, (int) rawX, (int) rawY, (int) x, (int) y, 0, false, AdCallback.ClickArea.ITEM);
            }
        });
    }
}
