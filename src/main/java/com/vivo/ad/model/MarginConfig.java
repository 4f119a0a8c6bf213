/*
 * Stores four margin values and an optional scale factor, taken either from a JSONObject or from
 * the setters after the no-argument constructor. A negative side counts as unset, so isValid
 * fails, and the getScaled methods multiply a side by scale only once scale is above about 0.01.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import app.core.crypto.strings.decode.StringDecoder2;
import app.core.crypto.strings.decode.StringDecoder3;

public class MarginConfig implements Serializable {

    private float left = -1;
    private float top = -1;
    private float right = -1;
    private float bottom = -1;

    private float scale = 0;


    public MarginConfig(JSONObject json) {
        // The -1 passed here is the same value the fields start with, and isValid treats it as
        // unset.
        left = JsonParserUtil.getFloat(StringDecoder3.decode(new byte[]{}, 232), json, -1);
        top = JsonParserUtil.getFloat(StringDecoder2.decode(new byte[]{}, 247), json, -1);
        right = JsonParserUtil.getFloat(StringDecoder3.decode(new byte[]{}, 144), json, -1);
        bottom = JsonParserUtil.getFloat(StringDecoder2.decode(new byte[]{}, 41), json, -1);
    }

    public MarginConfig() {

    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public float getScaledLeft() {
        if (scale <= 0.01) {
            return left;
        }
        // Example: left 10 with scale 2 gives 20, while scale 0.005 takes the early return and
        // yields the unscaled 10.
        return left * scale;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getRight() {
        return right;
    }

    public boolean isValid() {
        // A zero margin passes this check; only a negative side makes it fail.
        return !(left < 0 || top < 0 || bottom < 0 || right < 0);
    }

    public float getScaledBottom() {
        if (scale < 0.01) {
            return bottom;
        }
        return bottom * scale;
    }


    public float getScaledTop() {
        if (scale <= 0.01) {
            return top;
        }
        return top * scale;
    }

    public float getScaledRight() {
        if (scale <= 0.01) {
            return right;
        }
        return right * scale;
    }


    public float getBottom() {
        return bottom;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
