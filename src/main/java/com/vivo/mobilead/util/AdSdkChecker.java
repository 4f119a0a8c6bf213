/*
 * Answers whether each of three third-party ad SDK families (GDT, KS, TT) can be used, by probing
 * for classes with Class.forName and then reading the shared SdkManager config. Every public
 * family check first runs its private base check, which loads a decoded base class name and asks
 * that family's version checker. Only if that passes does it try one or two more decoded class
 * names. A loaded class still gives true only when the config has both the family flag and isThird
 * set. isBaseClassPresent stands apart: it loads one class and consults neither a version checker
 * nor the config.
 */
package com.vivo.mobilead.util;

import app.crypto.strings.decoder.impl.StringDecoder2;
import app.crypto.strings.decoder.impl.StringDecoder3;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.util.sdkcheck.GdtVersionChecker;
import com.vivo.mobilead.util.sdkcheck.KsVersionChecker;
import com.vivo.mobilead.util.sdkcheck.TtVersionChecker;

/**
 * 第三方广告SDK检查器
 * 检查第三方SDK的类是否存在，且该SDK已在配置中启用
 */
public class AdSdkChecker {

    /**
     * Gates run in order: base class and version, then the specific class, then config. Example:
     * base ready and class found, isGdt true but isThird false, gives false. If the class is
     * missing, the config is never read.
     */
    public static boolean isGdtSdkPresent() {
        if (!isGdtBaseReady()) return false;
        try {
            // Class.forName with one argument also initializes the class, so its static
            // initializer runs here. Only whether the decoded name loads matters; the returned
            // Class is discarded.
            Class.forName(StringDecoder3.decode(new byte[]{}, 175));
            // && short-circuits, so isThird is only read when isGdt is true. getInstance and
            // getConfig are called afresh for each flag.
            return SdkManager.getInstance().getConfig().isGdt() && SdkManager.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            // Only ClassNotFoundException is caught here, so other throwables from loading or from
            // the config calls leave the method instead of yielding false.
            return false;
        }
    }

    /**
     * Same three gates as isGdtSdkPresent, differing only in the decoder key for the probed class;
     * variants C, F and G follow the same shape.
     */
    public static boolean isGdtSdkPresentVariantB() {
        if (!isGdtBaseReady()) return false;
        try {
            Class.forName(StringDecoder3.decode(new byte[]{}, 59));
            return SdkManager.getInstance().getConfig().isGdt() && SdkManager.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isGdtSdkPresentVariantC() {
        if (!isGdtBaseReady()) return false;
        try {
            Class.forName(StringDecoder3.decode(new byte[]{}, 15));
            return SdkManager.getInstance().getConfig().isGdt() && SdkManager.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Both classes must load. The second probe runs only if the first succeeds, and either one
     * missing gives false before the config is read.
     */
    public static boolean isGdtDualClassSdkPresent() {
        if (!isGdtBaseReady()) return false;
        try {
            Class.forName(StringDecoder2.decode(new byte[]{}, 73));
            Class.forName(StringDecoder2.decode(new byte[]{}, 200));
            return SdkManager.getInstance().getConfig().isGdt() && SdkManager.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Mixes decoders: the first name comes from StringDecoder2, the second from StringDecoder3
     * with key 183, the same call that isKsSdkPresentVariantM probes.
     */
    public static boolean isGdtDualClassSdkPresentAlt() {
        if (!isGdtBaseReady()) return false;
        try {
            Class.forName(StringDecoder2.decode(new byte[]{}, 134));
            Class.forName(StringDecoder3.decode(new byte[]{}, 183));
            return SdkManager.getInstance().getConfig().isGdt() && SdkManager.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isGdtSdkPresentVariantF() {
        if (!isGdtBaseReady()) return false;
        try {
            Class.forName(StringDecoder3.decode(new byte[]{}, 19));
            return SdkManager.getInstance().getConfig().isGdt() && SdkManager.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isGdtSdkPresentVariantG() {
        if (!isGdtBaseReady()) return false;
        try {
            Class.forName(StringDecoder3.decode(new byte[]{}, 157));
            return SdkManager.getInstance().getConfig().isGdt() && SdkManager.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * 检查GDT基础类是否存在并通过版本检查
     */
    private static boolean isGdtBaseReady() {
        // Catches every Exception, so a missing base class and any exception thrown by
        // GdtVersionChecker.checkVersion both become false. The version checker is only reached
        // once the base class has loaded.
        try {
            Class.forName(StringDecoder3.decode(new byte[]{}, 161));
            return GdtVersionChecker.checkVersion();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检查KS基础类是否存在并通过版本检查
     */
    private static boolean isKsBaseReady() {
        // Mirrors isGdtBaseReady for KS, with KsVersionChecker. Every public KS check calls it
        // first, so a failed version check disables all of them whatever the config says.
        try {
            Class.forName(StringDecoder3.decode(new byte[]{}, 118));
            return KsVersionChecker.checkVersion();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检查TT基础类是否存在并通过版本检查
     */
    private static boolean isTtBaseReady() {
        // Same pattern for TT with TtVersionChecker; each public TT check depends on it.
        try {
            Class.forName(StringDecoder3.decode(new byte[]{}, 34));
            return TtVersionChecker.checkVersion();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Has no version or config gate: true means only that the decoded class loaded, which also
     * runs its static initializer. Any Exception gives false.
     */
    public static boolean isBaseClassPresent() {
        try {
            Class.forName(StringDecoder2.decode(new byte[]{}, 86));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Requires two KS classes before the config is consulted; the second probe is only attempted
     * when the first class loads.
     */
    public static boolean isKsSdkPresent() {
        if (!isKsBaseReady()) return false;
        try {
            Class.forName(StringDecoder2.decode(new byte[]{}, 212));
            Class.forName(StringDecoder3.decode(new byte[]{}, 86));
            // The config gate here reads isKs instead of isGdt. isThird is shared by all three
            // families, so with it off every public check here except isBaseClassPresent returns
            // false.
            return SdkManager.getInstance().getConfig().isKs() && SdkManager.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Variants M through Q each probe one class after the KS base check and differ only in decoder
     * and key.
     */
    public static boolean isKsSdkPresentVariantM() {
        if (!isKsBaseReady()) return false;
        try {
            Class.forName(StringDecoder3.decode(new byte[]{}, 183));
            return SdkManager.getInstance().getConfig().isKs() && SdkManager.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isKsSdkPresentVariantN() {
        if (!isKsBaseReady()) return false;
        try {
            Class.forName(StringDecoder2.decode(new byte[]{}, 204));
            return SdkManager.getInstance().getConfig().isKs() && SdkManager.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isKsSdkPresentVariantO() {
        if (!isKsBaseReady()) return false;
        try {
            Class.forName(StringDecoder3.decode(new byte[]{}, 152));
            return SdkManager.getInstance().getConfig().isKs() && SdkManager.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isKsSdkPresentVariantP() {
        if (!isKsBaseReady()) return false;
        try {
            Class.forName(StringDecoder2.decode(new byte[]{}, 189));
            return SdkManager.getInstance().getConfig().isKs() && SdkManager.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isKsSdkPresentVariantQ() {
        if (!isKsBaseReady()) return false;
        try {
            Class.forName(StringDecoder2.decode(new byte[]{}, 145));
            return SdkManager.getInstance().getConfig().isKs() && SdkManager.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * A true result needs the TT base class, a passing TtVersionChecker, the probed class, and
     * both isTt and isThird.
     */
    public static boolean isTtSdkPresent() {
        if (!isTtBaseReady()) return false;
        try {
            Class.forName(StringDecoder2.decode(new byte[]{}, 152));
            return SdkManager.getInstance().getConfig().isTt() && SdkManager.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Probes two classes in order; if the first is missing, the second is never loaded or
     * initialized.
     */
    public static boolean isTtSdkPresentVariantS() {
        if (!isTtBaseReady()) return false;
        try {
            Class.forName(StringDecoder3.decode(new byte[]{}, 103));
            Class.forName(StringDecoder3.decode(new byte[]{}, 117));
            return SdkManager.getInstance().getConfig().isTt() && SdkManager.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isTtSdkPresentVariantT() {
        if (!isTtBaseReady()) return false;
        try {
            Class.forName(StringDecoder3.decode(new byte[]{}, 184));
            Class.forName(StringDecoder3.decode(new byte[]{}, 16));
            return SdkManager.getInstance().getConfig().isTt() && SdkManager.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Variants U through X each probe a single class. This class stores no result, so each call
     * repeats the class lookups and calls the version checker again.
     */
    public static boolean isTtSdkPresentVariantU() {
        if (!isTtBaseReady()) return false;
        try {
            Class.forName(StringDecoder2.decode(new byte[]{}, 69));
            return SdkManager.getInstance().getConfig().isTt() && SdkManager.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isTtSdkPresentVariantV() {
        if (!isTtBaseReady()) return false;
        try {
            Class.forName(StringDecoder3.decode(new byte[]{}, 127));
            return SdkManager.getInstance().getConfig().isTt() && SdkManager.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isTtSdkPresentVariantW() {
        if (!isTtBaseReady()) return false;
        try {
            Class.forName(StringDecoder2.decode(new byte[]{}, 84));
            return SdkManager.getInstance().getConfig().isTt() && SdkManager.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * As in every family check, false does not say which gate failed, so a caller cannot tell a
     * missing SDK from a version or config refusal.
     */
    public static boolean isTtSdkPresentVariantX() {
        if (!isTtBaseReady()) return false;
        try {
            Class.forName(StringDecoder3.decode(new byte[]{}, 20));
            return SdkManager.getInstance().getConfig().isTt() && SdkManager.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
