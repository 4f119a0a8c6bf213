/*
 * Parses one image resource from JSON into a title, a description, a ratio, a size, an offset and
 * three URLs, with each numeric field defaulting to 0 when absent. Callers read sizes either raw
 * or through the Px methods, which pass positive values to DensityUtils.a with a Context and cast
 * zero or negative values straight to int. The WithFallback getters and fillDefaults treat 0 as
 * unset and substitute a caller value. fillDefaults fills width, height, ratio and description but
 * not title, so isInvalid can still return true afterwards when the title is empty.
 */
package com.vivo.ad.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.DensityUtils;

import java.io.Serializable;

import org.json.JSONObject;

import app.crypto.core.strings.codec.StringDecoder2;
import app.crypto.core.strings.codec.StringDecoder3;

/**
 * AdImageSpec
 * <br/>
 * 资源信息
 */
public class AdImageSpec implements Serializable {

    private String title;
    private String description;
    private float ratio;
    /**
     * 宽高 > 0 时按密度换算为像素；== 0 时使用传入的默认值；< 0 时原样返回
     */
    private float height;
    private float width;
    private float offsetX;
    private float offsetY;
    private String url;
    private String iconUrl;
    private String clickUrl;

    /**
     * Each key comes from a StringDecoder2.timer or StringDecoder3.dbHelper call with an empty
     * array and a numeric selector. The float reads pass 0f as the default, so an absent key
     * leaves the field at the 0 value that fillDefaults and the fallback getters test for.
     */
    public AdImageSpec(JSONObject jsonObject) {
        this.title = JsonParserUtil.getString(StringDecoder2.timer(new byte[]{}, 234), jsonObject);
        this.description = JsonParserUtil.getString(StringDecoder3.dbHelper(new byte[]{}, 65), jsonObject);
        this.ratio = JsonParserUtil.getFloat(StringDecoder3.dbHelper(new byte[]{}, 104), jsonObject, 0f);
        this.height = JsonParserUtil.getFloat(StringDecoder3.dbHelper(new byte[]{}, 56), jsonObject, 0f);
        this.width = JsonParserUtil.getFloat(StringDecoder3.dbHelper(new byte[]{}, 233), jsonObject, 0f);
        this.offsetX = JsonParserUtil.getFloat(StringDecoder2.timer(new byte[]{}, 208), jsonObject, 0f);
        this.offsetY = JsonParserUtil.getFloat(StringDecoder2.timer(new byte[]{}, 88), jsonObject, 0f);
        this.url = JsonParserUtil.getString(StringDecoder2.timer(new byte[]{}, 14), jsonObject);
        this.iconUrl = JsonParserUtil.getString(StringDecoder3.dbHelper(new byte[]{}, 2), jsonObject);
        this.clickUrl = JsonParserUtil.getString(StringDecoder3.dbHelper(new byte[]{}, 155), jsonObject);
    }

    /**
     * @return {max(screenWidth, width), max(height, screenHeight), offsetY, offsetX}
     */
    public int[] measure(int screenWidth, int screenHeight) {
        // Width and height are each raised to at least the screen size and then truncated, and the
        // offsets come back in Y-then-X order. For example, a 1080x1920 screen with width 720.5
        // and height 2000.7 gives {1080, 2000, offsetY, offsetX}. No DensityUtils.a call is made
        // here.
        return new int[]{
                (int)Math.max(screenWidth, width),
                (int)Math.max(height, screenHeight),
                (int)offsetY,
                (int)offsetX
        };
    }

    public String getDescription() {
        return description;
    }

    public float getRatio() {
        return ratio;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public String getUrl() {
        return url;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean hasOffset() {
        // Both offsets must be nonzero, so a zero on either axis gives false; for example, offsetX
        // 10 with offsetY 0 returns false.
        return offsetX != 0f && offsetY != 0f;
    }

    public boolean isInvalid() {
        // Any numeric field still at 0, or an empty title or description, makes this true;
        // negative sizes pass the check.
        return width == 0f || height == 0f || ratio == 0f || TextUtils.isEmpty(description) || TextUtils.isEmpty(title);
    }

    @NonNull
    @Override
    public String toString() {
        return StringDecoder2.timer(new byte[]{}, 206) + width + StringDecoder2.timer(new byte[]{}, 108) + width +
                StringDecoder3.dbHelper(new byte[]{}, 146) + offsetY +
                StringDecoder2.timer(new byte[]{}, 29) + offsetX +
                StringDecoder2.timer(new byte[]{}, 145) + description +
                StringDecoder2.timer(new byte[]{}, 255) + ratio +
                StringDecoder2.timer(new byte[]{}, 89) + title +
                StringDecoder3.dbHelper(new byte[]{}, 198) + url +
                StringDecoder2.timer(new byte[]{}, 191) + iconUrl +
                StringDecoder2.timer(new byte[]{}, 114) + clickUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * Get pixel width
     *
     * @param context : for convert density
     * @return int: pixel width
     */
    public int getWidthPx(Context context) {
        // Only a positive width goes through DensityUtils.a; 0 or a negative value is truncated
        // and returned as is, so -1.5 yields -1.
        if(this.width > 0) {
            return DensityUtils.a(context, width);
        }
        return (int)width;
    }

    /**
     * Set description
     *
     * @param description: description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Set  supported ratio
     *
     * @param ratio: ratio
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * Set  width
     *
     * @param width: size
     */
    public void setWidth(float width) {
        this.width = width;
    }

    /**
     * Get pixel height
     *
     * @param context: for convert density
     * @return int: pixel height
     */
    public int getHeightPx(Context context) {
        // Same rule as getWidthPx, applied to height.
        if(this.height > 0) {
            return DensityUtils.a(context, height);
        }
        return (int)height;
    }

    /**
     * Get pixel offset Y
     *
     * @param context: for convert density
     * @return float: pixel offset Y
     */
    public float getOffsetYPx(Context context) {
        // A positive offset goes through DensityUtils.a; otherwise the value is truncated to an
        // int and widened back to float, so -2.7 returns -2.0.
        if(this.offsetY > 0) {
            return DensityUtils.a(context, offsetY);
        }
        return (int)offsetY;
    }

    public int getWidthPxWithFallback(Context context, float fallback) {
        // Zero means unset, so the fallback is used in its place and goes through DensityUtils.a
        // only when positive. A negative width is returned truncated without conversion, and a
        // positive width is converted. For example, width 0 with fallback -1 returns -1.
        if(this.width == 0f) {
            if(fallback > 0){
                return DensityUtils.a(context, fallback);
            }
            return (int)fallback;
        } else if(this.width < 0) {
            return (int)width;
        }
        return DensityUtils.a(context, width);
    }

    public int getHeightPxWithFallback(Context context, float fallback) {
        // Mirrors getWidthPxWithFallback, using height.
        if(this.height == 0f) {
            if(fallback > 0){
                return DensityUtils.a(context, fallback);
            }
            return (int)fallback;
        } else if(this.height < 0) {
            return (int)height;
        }
        return DensityUtils.a(context, height);
    }

    /**
     * fill default
     * @param width default width
     * @param height default height
     * @param ratio default ratio
     * @param description default description
     */
    public void fillDefaults(int width, int height, float ratio, String description) {
        // Only an exact zero or an empty description is replaced, so negative sizes and any
        // nonzero ratio are kept. The int defaults are widened to float when stored.
        setWidth(this.width == 0f ? width : this.width);
        setHeight(this.height == 0f ? height : this.height);
        setRatio(this.ratio != 0f ? this.ratio : ratio);
        setDescription(TextUtils.isEmpty(this.description) ? description : this.description);
    }

}
