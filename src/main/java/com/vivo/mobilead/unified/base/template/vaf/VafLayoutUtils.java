/*
 * Helpers for template ad layout. They parse four-value margin text into a MarginConfig with a
 * unit for each value, scale values through the context's ViewManager, read one field from a
 * view's JSON action parameter, and pick a width/height preset and width ratio from a size code.
 * parseRect uses toPixels for one unit suffix, and getWidthRatio takes its lower bound from
 * getSizePreset. The class holds no state.
 */
package com.vivo.mobilead.unified.base.template.vaf;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.MarginConfig;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.util.VVLog;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo;

import org.json.JSONObject;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public final class VafLayoutUtils {

    // Parses a bracketed list of four values into a margin; null if the text is malformed.
    public static MarginConfig parseRect(VafContext vafContext, String content) {
        MarginConfig marginConfig = null;
        if (content == null) {
            return null;
        }
        content = content.trim();
        if (content.startsWith(StringDecryptor.decryptString(new byte[]{}, 75)) && content.endsWith(StringDecryptor.decryptString(new byte[]{}, 195))) {
            // After the delimiter check, one character is removed from each end and the rest is
            // split into values taken in order as left, top, right, bottom.
            String[] nums = content.substring(1, content.length() - 1).split(StringDecoder.decryptString(new byte[]{}, 110));
            if (nums.length != 4) {
                // Any count other than four is logged with the actual count and rejected.
                String message = StringDecoder.decryptString(new byte[]{}, 235) + nums.length;
                VVLog.e(StringDecryptor.decryptString(new byte[]{}, 130), message);
                return null;
            }
            float[] results = new float[nums.length];
            int i = 0;
            while (i < nums.length) {
                try {
                    // The last character picks the unit. One suffix keeps the number as written,
                    // another scales it with toPixels, and no suffix treats it as dp through
                    // Utils.dp2px.
                    if (nums[i].endsWith(StringDecryptor.decryptString(new byte[]{}, 123))) {
                        results[i] = Float.parseFloat(nums[i].substring(0, nums[i].length() - 1));
                    } else if (nums[i].endsWith(StringDecoder.decryptString(new byte[]{}, 113))) {
                        results[i] = toPixels(vafContext, Float.parseFloat(nums[i].substring(0, nums[i].length() - 1)));
                    } else {
                        results[i] = Utils.dp2px(Float.parseFloat(nums[i]));
                    }
                    i++;
                } catch (Exception e) {
                    // A value that fails to parse stops the loop early, so i stays below the count
                    // and the method returns null.
                    break;
                }
            }
            // i reaches the count only when all four values parsed.
            if (i == nums.length) {
                marginConfig = new MarginConfig();
                marginConfig.setLeft(results[0]);
                marginConfig.setTop(results[1]);
                marginConfig.setRight(results[2]);
                marginConfig.setBottom(results[3]);
                return marginConfig;
            }
            return marginConfig;
        }
        // Text lacking either delimiter is logged and rejected.
        VVLog.e(StringDecoder.decryptString(new byte[]{}, 217), StringDecoder.decryptString(new byte[]{}, 231));
        return null;
    }

    /**
     * Without a context or ViewManager the value is only truncated to int, for example 12.7
     * becomes 12.
     */
    public static int toPixels(VafContext vafContext, double value) {
        if (vafContext == null) {
            return (int) value;
        }
        ViewManager viewManager = vafContext.getViewManager();
        if (viewManager != null) {
            return viewManager.rp2px(value);
        }
        return (int) value;
    }

    /**
     * Returns an empty string for a null view, an empty parameter, or a parameter that is not
     * valid JSON. Otherwise it returns the string stored under one fixed key.
     */
    public static String getActionParamString(ViewBase viewBase) {
        String result = "";
        if (viewBase == null) {
            return result;
        }
        String actionParam = viewBase.getActionParam();
        if (TextUtils.isEmpty(actionParam) || com.vivo.advv.TextUtils.isEmpty(actionParam)) {
            return result;
        }
        try {
            return JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 170), new JSONObject(actionParam));
        } catch (Exception e) {
            return result;
        }
    }

    public static int[] getSizePreset(int sizeParams) {
        // Returns {width, height}. Codes 1 to 7 set specific pairs; any other code keeps this
        // default, which equals codes 5 and 6. Code 7 gives {131, 292}, the only preset narrower
        // than 240.
        int[] sizePreset = new int[]{240, 210};
        switch (sizeParams) {
            case 1:
                sizePreset[0] = 240;
                sizePreset[1] = 173;
                break;
            case 2:
                sizePreset[0] = 240;
                sizePreset[1] = 125;
                break;
            case 3:
                sizePreset[0] = 240;
                sizePreset[1] = 100;
                break;
            case 4:
                sizePreset[0] = 240;
                sizePreset[1] = 100;
                break;
            case 5:
                sizePreset[0] = 240;
                sizePreset[1] = 210;
                break;
            case 6:
                sizePreset[0] = 240;
                sizePreset[1] = 210;
                break;
            case 7:
                sizePreset[0] = 131;
                sizePreset[1] = 292;
                break;
        }
        return sizePreset;
    }

    // Ratio of the requested width, clamped to the preset minimum and the screen size, to the screen size.
    public static float getWidthRatio(AdParams adParams, Context context, int sizeParams) {
        if (adParams == null || context == null) {
            return 1.0f;
        }
        // The divisor is the scaled screen height, not the width; the zero check prevents dividing
        // by zero.
        int screenHeight = DensityUtils.getScaledSize(context, DeviceInfo.getScreenHeight(context));
        if (screenHeight == 0) {
            return 1.0f;
        }
        int[] sizePreset = getSizePreset(sizeParams);
        // A width of -1 means none was requested, so 360 is used.
        int requestWidth = (adParams == null || adParams.getNativeExpressWidth() == -1) ? 360 : adParams.getNativeExpressWidth();
        // The screen cap is checked before the preset floor. With height 800 and code 7, a request
        // of 100 rises to 131, giving about 0.164, and a request of 900 is capped to 1.0. With
        // height 200 and code 1, a request of 150 rises to 240, giving 1.2, so the ratio can
        // exceed 1.
        if (requestWidth > screenHeight) {
            requestWidth = screenHeight;
        } else if (requestWidth < sizePreset[0]) {
            requestWidth = sizePreset[0];
        }
        return (float) requestWidth / screenHeight;
    }
}
