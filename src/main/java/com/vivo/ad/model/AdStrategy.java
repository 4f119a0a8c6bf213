/*
 * Describes a placement strategy parsed from JSON: a title, an integer type, optional image, video
 * and end MarginConfig blocks, an optional TimingConfig and a priority. The type drives the static
 * classifiers and isReady, which checks that the blocks a given type needs are present and valid.
 * Nested objects missing from the JSON leave their fields null, so the getters can return null.
 * probability, weight and positionId are public and are set by neither constructor.
 */
package com.vivo.ad.model;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

public class AdStrategy implements Serializable {
    /**
     * -1 matches no case in isReady and no classifier, so a strategy whose type was not parsed is
     * never ready and belongs to no group.
     */
    private int type = -1;
    private String title;
    private MarginConfig imageConfig;
    private MarginConfig videoConfig;
    private MarginConfig endConfig;
    private TimingConfig timing;
    private int priority;
    // the position strategy that AdSelector picks by: its hit probability, weight and position
    public float probability;
    public float weight;
    public String positionId;

    public AdStrategy(JSONObject jsonObject) {
        this.title = JsonParserUtil.getString(StringDecoder2.timer(new byte[]{}, 212), jsonObject);
        this.type = JsonParserUtil.getInt(StringDecoder2.timer(new byte[]{}, 210), jsonObject, -1);

        // Each nested block is built only when getObject returns non-null; otherwise the field
        // stays null, and isReady checks for that.
        JSONObject jsonObject1 = JsonParserUtil.getObject(StringDecoder2.timer(new byte[]{}, 7), jsonObject);
        if (jsonObject1 != null) {
            this.imageConfig = new MarginConfig(jsonObject1);
        }

        JSONObject jsonObject2 = JsonParserUtil.getObject(StringDecoder3.decode(new byte[]{}, 119), jsonObject);
        if (jsonObject2 != null) {
            this.videoConfig = new MarginConfig(jsonObject2);
        }
        JSONObject jsonObject3 = JsonParserUtil.getObject(StringDecoder3.decode(new byte[]{}, 138), jsonObject);
        if (jsonObject3 != null) {
            this.endConfig = new MarginConfig(jsonObject3);
        }

        JSONObject jsonObject4 = JsonParserUtil.getObject(StringDecoder3.decode(new byte[]{}, 113), jsonObject);
        if (jsonObject4 != null) {
            this.timing = new TimingConfig(jsonObject4);
        }
        // Unlike the type read above, this uses the two-argument getInt, with no explicit fallback
        // passed.
        this.priority = JsonParserUtil.getInt(StringDecoder3.decode(new byte[]{}, 52), jsonObject);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MarginConfig getImageConfig() {
        return imageConfig;
    }

    public MarginConfig getVideoConfig() {
        return videoConfig;
    }

    public int getPriority() {
        return priority;
    }

    public MarginConfig getEndConfig() {
        return endConfig;
    }

    public TimingConfig getTiming() {
        return timing;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSpecial() {
        return isSpecialType(type);
    }

    public boolean isDelayed() {
        return isDelayedType(type);
    }

    public boolean isInteractive() {
        return isInteractiveType(type);
    }

    /**
     * Traced by type: 0, 4 and 7 need a valid imageConfig and a valid videoConfig. Types 1 and 2
     * need a valid imageConfig and an endConfig that only has to be non-null, because its isValid
     * is never called. Types 3, 5 and 6 need only a valid imageConfig.
     */
    public boolean isReady() {
        boolean result = false;
        if (!TextUtils.isEmpty(title)) //判断是否有广告的title
            switch (type) {
                case 0:
                case 4:
                case 7:
                    if (imageConfig != null && imageConfig.isValid() && videoConfig != null && videoConfig.isValid()) {
                        result = true;
                    }
                    break;

                case 1:
                case 2:
                    if (imageConfig != null && imageConfig.isValid() && endConfig != null) {
                        result = true;
                    }
                    break;
                case 3:
                case 5:
                    if (imageConfig != null && imageConfig.isValid()) {
                        result = true;
                    }
                    break;
                case 6:
                    if (imageConfig != null && imageConfig.isValid()) {
                        result = true;
                    }
                    break;
            }
        return result;
    }

    /**
     * Type 6 is the one type in 0 to 7 that none of the passive, special, delayed or interactive
     * classifiers covers.
     */
    public boolean isCustomType() {
        return type == 6;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoConfig(MarginConfig videoConfig) {
        this.videoConfig = videoConfig;
    }

    public void setTiming(TimingConfig timing) {
        this.timing = timing;
    }

    public boolean isPassive() {
        return isPassiveType(type);
    }

    /**
     * Types 4 and 7 are both passive and delayed, so a strategy can match more than one
     * classifier.
     */
    public static boolean isPassiveType(final int type) {
        return type == 0
                || type == 4
                || type == 7;
    }

    public static boolean isSpecialType(final int type) {
        return type == 5;
    }

    public static boolean isDelayedType(final int type) {
        return type == 3
                || type == 4
                || type == 7;
    }

    public static boolean isInteractiveType(final int type) {
        return type == 1
                || type == 2;
    }

    /**
     * imageConfig has no setter and is assigned only by the JSON constructor, so a strategy built
     * here never passes isReady, since every ready case needs a valid imageConfig.
     */
    public AdStrategy() {
    }
}
