/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Turns a swipe over an ad's view into a click: the swipe's vertical length (its ratio) must reach the minimum
 * set; the click carries the swipe's direction (1 for the interaction types 1 and 2, else -1).
 */
package com.vivo.mobilead.unified.base.info;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdModel;
import com.vivo.advv.vaf.virtualview.core.ViewBase;

import java.util.ArrayList;
import java.util.List;

public class TouchHelper implements View.OnTouchListener {
    private final ViewBase view;
    private final List<Pair<Float, Float>> points = new ArrayList<>();
    private boolean autoDownload;
    private String actionParam;
    private int interactType;
    private float minShakeY;
    private ClickListener clickListener;

    public TouchHelper(ViewBase view, View root, AdModel adModel) {
        this.view = view;
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }

    public void setInteractType(int interactType) {
        this.interactType = interactType;
    }

    public void setMinShakeY(float minShakeY) {
        this.minShakeY = minShakeY;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void reset() {
        points.clear();
    }

    public void addPoint(Pair<Float, Float> point) {
        points.add(point);
    }

    public double getRatio() {
        if (points.size() < 2) {
            return 0;
        }
        return Math.abs(points.get(points.size() - 1).second - points.get(0).second);
    }

    public boolean isRatioAllowed(double ratio) {
        return ratio > 0 && ratio >= minShakeY;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            reset();
        }
        addPoint(new Pair<>(event.getRawX(), event.getRawY()));
        if (event.getAction() == MotionEvent.ACTION_UP) {
            double ratio = getRatio();
            if (isRatioAllowed(ratio) && clickListener != null) {
                int direction = interactType == 1 || interactType == 2 ? 1 : -1;
                clickListener.onClickWithRatio(view, autoDownload, actionParam, direction, ratio, (int) event.getRawX(),
                        (int) event.getRawY(), (int) event.getX(), (int) event.getY());
            }
        }
        return true;
    }
}
