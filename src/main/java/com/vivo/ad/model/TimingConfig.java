/*
 * Holds the duration, interval, width and height ratios and shake limits parsed from JSON. Each
 * JSON read passes the same number as the field's initializer, and the no-argument constructor
 * keeps those initial values: 500, 100, 15, 10, 10, 5 and 5. scaleFactor is never parsed. Once
 * setScaleFactor sets it, it multiplies heightRatio and minShakeY in the two scaled getters.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

public class TimingConfig implements Serializable {
    private long durationMs = 500;
    private long intervalMs = 100;
    private float widthRatio = 15.0f;
    private float heightRatio = 10.0f;
    private float minShakeY = 10.0f;
    private float minShakeX = 5.0f;
    private float maxShake = 5.0f;
    /**
     * 0 means unscaled, because both scaled getters treat any value below 0.01 as unset.
     */
    private float scaleFactor = 0;

    /**
     * Every field except scaleFactor is overwritten here, so scaleFactor stays 0 until
     * setScaleFactor is called.
     */
    public TimingConfig(JSONObject jsonObject) {
        this.durationMs = JsonParserUtil.getLong(StringDecoder2.timer(new byte[]{}, 218), jsonObject, 500);
        this.intervalMs = JsonParserUtil.getLong(StringDecoder3.decode(new byte[]{}, 190), jsonObject, 100);
        this.widthRatio = JsonParserUtil.getFloat(StringDecoder2.timer(new byte[]{}, 39), jsonObject, 15.0f);
        this.heightRatio = JsonParserUtil.getFloat(StringDecoder3.decode(new byte[]{}, 150), jsonObject, 10.0f);
        this.minShakeY = JsonParserUtil.getFloat(StringDecoder2.timer(new byte[]{}, 26), jsonObject, 10.0f);
        this.minShakeX = JsonParserUtil.getFloat(StringDecoder2.timer(new byte[]{}, 115), jsonObject, 5.0f);
        this.maxShake = JsonParserUtil.getFloat(StringDecoder3.decode(new byte[]{}, 132), jsonObject, 5.0f);
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public void setIntervalMs(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public float getScaledHeightRatio() {
        // Example: with heightRatio 10, a factor of 0.005 returns 10 and a factor of 1.5 returns
        // 15. Negative factors are also below 0.01 and return the raw value.
        if (scaleFactor < 0.01) {
            return heightRatio;
        }
        return heightRatio * scaleFactor;
    }

    public float getMinShakeY() {
        return minShakeY;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public float getMaxShake() {
        return maxShake;
    }

    public long getIntervalMs() {
        return intervalMs;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public void setMinShakeX(float minShakeX) {
        this.minShakeX = minShakeX;
    }

    public void setMinShakeY(float minShakeY) {
        this.minShakeY = minShakeY;
    }

    /**
     * Uses the same 0.01 threshold as getScaledHeightRatio: minShakeY 10 with factor 2 gives 20.
     * minShakeX and maxShake have no scaled getters.
     */
    public float getScaledMinShakeY() {
        if (scaleFactor < 0.01) {
            return minShakeY;
        }
        return minShakeY * scaleFactor;
    }

    public void setMaxShake(float maxShake) {
        this.maxShake = maxShake;
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public float getMinShakeX() {
        return minShakeX;
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    public TimingConfig() {
    }
}
