/*
 * Reads integer switches from GDTADManager's getSM() object to decide whether to send a report and
 * whether features are disabled. reportWithSwitch does nothing when its switch is 0 or the token
 * is empty. The three isFeature checks default to 0, so a missing key counts as disabled.
 */
package com.qq.e.comm.plugin.util;

import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;

import app.crypto.crypto.strings.strings.StringDecoder2;
import app.crypto.crypto.strings.strings.StringDecoder3;

/**
 * 配置开关工具类
 */
public class SwitchUtil {

    /**
     * 条件上报
     * 根据配置开关决定是否执行上报操作
     * @param serviceToken 服务标识
     */
    public static void reportWithSwitch(String serviceToken) {
        // 检查配置开关
        int switchValue = GDTADManager.getInstance().getSM().getInteger(
            StringDecoder2.timer(new byte[]{}, 249),
            1
        );

        // The switch defaults to 1, so reporting runs unless the key holds exactly 0.
        if (switchValue == 0) {
            return;
        }

        // A null or empty token sends nothing.
        if (!TextUtils.isEmpty(serviceToken)) {
            // 使用 tencent-ams 模块
            com.tencent.ams.a.a.a.a.a().b(
                GDTADManager.getInstance().getAppContext(),
                GDTADManager.getInstance().getSM().getString(
                    StringDecoder2.timer(new byte[]{}, 69)
                )
            );
            // b is called with the app context and a configured string before a builds the value
            // for the token, on every report.
            HttpGetUtil.get(com.tencent.ams.a.a.a.a.a().a(serviceToken));
        }
    }

    /**
     * 检查功能A是否已禁用
     * @return true表示功能A已禁用
     */
    public static boolean isFeatureADisabled() {
        int value = GDTADManager.getInstance().getSM().getInteger(
            StringDecoder2.timer(new byte[]{}, 169),
            0
        );
        // Only 0 counts as disabled, and 0 is also the default, so a missing key reads as disabled
        // and any other value as enabled.
        return value == 0;
    }

    /**
     * 检查功能B是否已禁用
     * @return true表示功能B已禁用
     */
    public static boolean isFeatureBDisabled() {
        int value = GDTADManager.getInstance().getSM().getInteger(
            StringDecoder3.decodeString(new byte[]{}, 82),
            0
        );
        // Same rule as feature A: a missing key or 0 means disabled.
        return value == 0;
    }

    /**
     * 检查功能C是否已禁用
     * @return true表示功能C已禁用
     */
    public static boolean isFeatureCDisabled() {
        int value = GDTADManager.getInstance().getSM().getInteger(
            StringDecoder3.decodeString(new byte[]{}, 111),
            0
        );
        // Same rule again: only a non-zero value enables feature C.
        return value == 0;
    }
}
