/*
 * Resolves the class names used for ad, download and reward-video screens. Each getter asks the
 * shared GDTADManager instance and substitutes a built-in default string when the manager reports
 * none. The six getters share no state and can be called in any order. Each call goes through
 * GDTADManager.getInstance() again, so a value configured later is picked up without any caching
 * here.
 */
package com.qq.e.comm.plugin.util;

import com.qq.e.comm.managers.GDTADManager;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class AdActivityClassProvider {


    public static String getAdActivityClass() {
        String clazz = GDTADManager
                .getInstance()
                .getADActivityClazz();
        // Only null triggers the built-in default; an empty string from the manager is returned
        // unchanged.
        if (clazz == null) {
            clazz = StringDecoder.decrypt(new byte[]{}, 67);
        }
        return clazz;
    }

    public static String getDownloadClass() {
        String clazz = GDTADManager
                .getInstance()
                .getDownLoadClazz();
        if (clazz == null) {
            clazz = StringDecryptor.decrypt(new byte[]{}, 198);
        }
        return clazz;
    }

    public static String getLandscapeAdActivityClass() {
        String clazz = GDTADManager
                .getInstance()
                .getLandscapeADActivityClazz();
        // Landscape and portrait have their own manager getter and default, independent of the
        // generic ad activity name.
        if (clazz == null) {
            clazz = StringDecoder.decrypt(new byte[]{}, 223);
        }
        return clazz;
    }

    public static String getPortraitAdActivityClass() {
        String clazz = GDTADManager
                .getInstance()
                .getPortraitADActivityClazz();
        if (clazz == null) {
            clazz = StringDecoder.decrypt(new byte[]{}, 39);
        }
        return clazz;
    }

    public static String getRewardvideoLandscapeAdActivityClass() {
        String clazz = GDTADManager
                .getInstance()
                .getRewardvideoLandscapeADActivityClazz();
        if (clazz == null) {
            clazz = StringDecoder.decrypt(new byte[]{}, 83);
        }
        return clazz;
    }

    public static String getRewardvideoPortraitAdActivityClass() {
        String clazz = GDTADManager
                .getInstance()
                .getRewardvideoPortraitADActivityClazz();
        if (clazz == null) {
            clazz = StringDecryptor.decrypt(new byte[]{}, 242);
        }
        return clazz;
    }
}
