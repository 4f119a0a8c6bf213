/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * An ad's button text; a click goes to its widget click listener with where the touch ended.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.model.AdCallback;

public class AdTextView extends TextView {
    private float rawX;
    private float rawY;
    private float x;
    private float y;

    public AdTextView(Context context) {
        super(context);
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
                listener.onWidgetClick(v, (int) rawX, (int) rawY, (int) x, (int) y, 0, true, AdCallback.ClickArea.ITEM);
            }
        });
    }
}
