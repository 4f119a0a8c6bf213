/*
 * Holds a display area with width, height and two ratios. It is built either from an AdStrategy,
 * which sets enabled from isDelayed and copies the TimingConfig's width and height ratios, or from
 * explicit values. isValid needs enabled plus a positive width and height, which the strategy
 * constructor never sets, so setWidth and setHeight must be called after it.
 */
package com.vivo.ad.model;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

public class DisplaySize {

    private boolean enabled;
    private double width;   //宽度
    private double height;  //高度
    private double ratio;
    private double scale;

    /**
     * A null strategy leaves enabled false and every number 0.0. A strategy without timing still
     * sets enabled, for example true for type 4.
     */
    public DisplaySize(AdStrategy strategy) {
        if (strategy != null) {
            this.enabled = strategy.isDelayed();
            TimingConfig timing = strategy.getTiming();
            if (timing != null) {
                this.ratio = timing.getWidthRatio();
                // Copies the raw getHeightRatio, not getScaledHeightRatio, so TimingConfig's
                // scaleFactor has no effect on scale.
                this.scale = timing.getHeightRatio();
            }
        }
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public boolean isValid() {
        return enabled && this.width > 0 && this.height > 0;
    }

    @Override
    public String toString() {
        // Joins the five fields between decoded labels and closes with a brace.
        return StringDecoder2.timer(new byte[]{}, 60) + enabled +
                StringDecoder2.timer(new byte[]{}, 180) + width +
                StringDecoder3.decode(new byte[]{}, 130) + height +
                StringDecoder3.decode(new byte[]{}, 210) + ratio +
                StringDecoder3.decode(new byte[]{}, 238) + scale +
                "}";
    }

    public DisplaySize(boolean enabled, double ratio, double scale, double width, double height) {
        this.enabled = enabled;
        this.ratio = ratio;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }

    public double getRatio() {
        return ratio;
    }

    public double getScale() {
        return scale;
    }
}
