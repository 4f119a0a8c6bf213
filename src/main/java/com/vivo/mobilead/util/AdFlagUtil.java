/*
 * Reads bits of an integer stored on an ad's template info (the getExpireTime value) as per-ad
 * flags, and uses them to decide whether a view tagged with a flag number should be shown. Every
 * public flag check goes through checkFlag, which falls back to a default when the ad or its
 * template info is missing. That default is normally true, but false for flag 8 on source type 2
 * and for flag 7 on source types 4 (with extra info) or 9. canShowView maps the view's tag to one
 * flag and shows the view only when that flag is clear.
 */
package com.vivo.mobilead.util;

import android.view.View;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import applog.core.LogUtils;

import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdModel;

public class AdFlagUtil {

    /**
     * 检查标识位8，来源类型为2时缺省为false
     */
    public static boolean isAdTypeFlag8(AdModel adItem) {
        // The source type only changes the fallback: with template info present, both branches
        // read the same bit.
        if (adItem != null && adItem.getSourceType() == 2) {
            return checkFlag(adItem, 8, false);
        }
        return hasFlag(adItem, 8);
    }

    public static boolean isAdTypeFlag1(AdModel adItem) {
        return hasFlag(adItem, 1);
    }

    public static boolean isAdTypeFlag3(AdModel adItem) {
        return hasFlag(adItem, 3);
    }

    /**
     * 检查标识位7，来源类型为4(且有附加信息)或9时缺省为false
     */
    public static boolean isAdTypeFlag7(AdModel adItem) {
        if (adItem != null) {
            // Source type 4 counts here only when extra info is present; type 4 without it keeps
            // the true fallback.
            boolean hasExtraSource = adItem.getSourceType() == 4 && adItem.getExtraInfo() != null;
            boolean isSourceType9 = adItem.getSourceType() == 9;
            if (hasExtraSource || isSourceType9) {
                return checkFlag(adItem, 7, false);
            }
        }
        return hasFlag(adItem, 7);
    }

    /**
     * 判断第bit位是否有值
     */
    public static boolean isBitSet(int field, int bit) {
        return extractBit(field, bit) != 0;
    }

    /**
     * 检查该广告是否含有某个标识位
     */
    private static boolean hasFlag(AdModel adItem, int flagBit) {
        return checkFlag(adItem, flagBit, true);
    }

    /**
     * 检查该广告是否含有某个标识位
     */
    private static boolean checkFlag(AdModel adItem, int flagBit, boolean def) {
        if (adItem != null) {
            AdConfig2 adConfig2 = adItem.getTemplateInfo();
            if (adConfig2 != null) {
                // Bits are numbered from 1, so flag 8 is the value 128 in this field.
                return isBitSet(adConfig2.getExpireTime(), flagBit);
            }
        }
        return def;
    }

    /**
     * 提取十进制整数n转化为二进制后第bit位的0或1
     * 例如n=1001,转化为二进制后为1111101001,第1位为1,第3位为0
     */
    private static int extractBit(int n, int bit) {
        // This text only feeds the debug log below; the result is computed straight from n.
        String binaryString2 = Integer.toBinaryString(n) + StringDecoder.decode(new byte[]{}, 250) + bit;
        LogUtils.d(StringDecryptor.decode(new byte[]{}, 212), binaryString2);
        // Subtraction binds tighter than shift, and shift tighter than &, so this is (n >> (bit -
        // 1)) & 1; for n=1001 and bit 4, 1001 >> 3 = 125 and 125 & 1 = 1. A bit of 0 shifts by -1,
        // which Java masks to 31, so it reads the sign bit.
        return n >> bit - 1 & 1;
    }

    public static boolean canShowView(View aniView, AdModel adItem) {
        // The tag must be a boxed Integer for the unboxing cast below; a null view or any other
        // tag hides the view.
        if (aniView == null || !(aniView.getTag() instanceof Integer)) {
            return false;
        }
        int tagNum = (int) aniView.getTag();
        if (tagNum == 8) {
            return !isAdTypeFlag8(adItem);
        }
        if (tagNum == 7) {
            return !isAdTypeFlag7(adItem);
        }
        if (tagNum == 1) {
            return !isAdTypeFlag1(adItem);
        }
        if (tagNum == 3) {
            return !isAdTypeFlag3(adItem);
        }
        // Tags other than 8, 7, 1 and 3 never show the view.
        return false;
    }
}
