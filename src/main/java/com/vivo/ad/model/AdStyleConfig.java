/*
 * Reads a style id, a layout type and a name from JSON. Only for layout type 2 does it also turn a
 * string array into an int array through ColorUtils.a. For any other type, or when the array is
 * null or empty, colors stays null, so callers of getColors must handle null.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.ColorUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

import app.crypto.core.strings.codec.StringDecoder2;
import app.crypto.core.strings.codec.StringDecoder3;

/**
 * AdStyleConfig
 * <br/>
 * 广告样式配置信息
 */
public class AdStyleConfig implements Serializable {
    // 样式id
    private int styleId;
    // 类型，为 2 时解析颜色列表
    private int layoutType;
    private String name;
    // 颜色列表
    private int[] colors;

    public AdStyleConfig(JSONObject jsonObject) {
        this.styleId = JsonParserUtil.getInt(StringDecoder3.dbHelper(new byte[]{}, 249), jsonObject);
        this.layoutType = JsonParserUtil.getInt(StringDecoder3.dbHelper(new byte[]{}, 248), jsonObject);
        this.name = JsonParserUtil.getString(StringDecoder2.timer(new byte[]{}, 26), jsonObject);

        if (layoutType == 2) {
            List<String> colors = JsonParserUtil.getStringArray(StringDecoder3.dbHelper(new byte[]{}, 247), jsonObject);
            if (colors != null && !colors.isEmpty()) {
                // The array is sized to the list and filled in list order, one ColorUtils.a result
                // per string.
                this.colors = new int[colors.size()];
                int index = 0;
                for (String color : colors) {
                    this.colors[index] = ColorUtils.a(color);
                    index++;
                }
            }
        }
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes this object.
     */
    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getStyleId() {
        return styleId;
    }

    public String getName() {
        return name;
    }
}
