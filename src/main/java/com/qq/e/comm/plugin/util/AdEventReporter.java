/*
 * Maps ad lifecycle outcomes to fixed integer event codes and forwards them to EventReporter. The
 * outcomes are SDK init errors, interstitial ready, show, close and failure results, exposures,
 * closes and exceptions. Duration-style values go unchanged to DurationReporter. The interstitial
 * methods pick a code from the AdType plus a flag, and return without reporting for any other
 * type. Error details travel as an ActionTracker built by buildErrorInfo, and the class keeps no
 * state of its own, so the calls have no required order.
 */
package com.qq.e.comm.plugin.util;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.core.ResultInfo;
import com.qq.e.comm.plugin.errors.CodedException;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.stat.ActionTracker;
import com.qq.e.comm.plugin.stat.EventReporter;
import com.qq.e.comm.plugin.stat.ReportInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AdEventReporter {

    /**
     * Returns a tracker holding the exception's message when error is non-null and msg when msg is
     * non-null. With both null the tracker is empty but still non-null, so callers always pass an
     * object.
     */
    private static ActionTracker buildErrorInfo(Exception error, String msg) {
        ActionTracker errorInfo = new ActionTracker();
        if (error != null) {
            errorInfo.put(StringDecryptor.decryptString(new byte[]{}, 192), error.getMessage());
        }
        if (msg != null) {
            errorInfo.put(StringDecoder.decode(new byte[]{}, 116), msg);
        }
        return errorInfo;
    }

    /**
     * Shares event 1401007 with reportSdkInitErrorSecondary; only the attached code differs, 1001
     * here and 1002 there.
     */
    public static void reportSdkInitError(ReportInfo info) {
        EventReporter.reportWithCode(1401007, info, 1001);
    }

    @Deprecated
    public static void reportErrorCode(ReportInfo info, int errorCode) {
        EventReporter.reportWithCode(1030015, info, errorCode);
    }

    public static void reportDuration(ReportInfo info, long value) {
        DurationReporter.reportDuration(info, value);
    }

    public static void reportDurationRange(ReportInfo info, long value, long gt) {
        DurationReporter.reportDurationRange(info, value, gt);
    }

    @Deprecated
    public static void reportInterstitialReady(AdType type, ReportInfo reportInfo) {
        int eventCode = 0;
        // Only the two unified interstitial types map to a code: UNIFIED_INTERSTITIAL sends
        // 1031001 and the fullscreen variant sends 1030003. Any other type reports nothing.
        if (type == AdType.UNIFIED_INTERSTITIAL) {
            eventCode = 1031001;
        } else if (type == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            eventCode = 1030003;
        } else {
            return;
        }
        EventReporter.report(eventCode, reportInfo);
    }

    public static void reportInterstitialShow(AdType type, ReportInfo reportInfo, String reason, int errorCode, Exception error) {
        int eventCode = 0;
        if (type == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            eventCode = 1030027;
        } else if (type == AdType.UNIFIED_INTERSTITIAL) {
            eventCode = 1031006;
        } else {
            return;
        }
        // The reason string and the exception message go into the extras, while errorCode is
        // passed as the event's code.
        EventReporter.reportWithCode(eventCode, reportInfo, errorCode, buildErrorInfo(error, reason));
    }

    @Deprecated
    public static void reportInterstitialClose(AdType type, boolean closed, int value, ReportInfo reportInfo) {
        // The value is reported as event 1401001 before the type check. It is therefore sent even
        // when the type matches neither branch and the close event itself is skipped.
        reportIntValue(reportInfo, value);
        int eventCode;
        if (type == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            eventCode = 1030024;
        } else if (type == AdType.UNIFIED_INTERSTITIAL) {
            // Only the non-fullscreen type tells a close from a non-close: closed true gives
            // 1031005 and false gives 1031010. Fullscreen always gives 1030024.
            eventCode = closed ? 1031005 : 1031010;
        } else {
            return;
        }
        EventReporter.reportWithCode(eventCode, reportInfo, value);
    }

    @Deprecated
    public static void reportInterstitialReady(AdType type, boolean success, ReportInfo reportInfo) {
        int eventCode = 0;
        if (type == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            eventCode = 1030004;
        } else if (type == AdType.UNIFIED_INTERSTITIAL) {
            // Only the non-fullscreen type uses the flag here, e.g. success false gives 1031009.
            // Neither branch attaches extras.
            eventCode = success ? 1031004 : 1031009;
        } else {
            return;
        }
        EventReporter.report(eventCode, reportInfo);
    }

    public static void reportInterstitialFailure(AdType type, boolean success, ReportInfo reportInfo, int errCode, Exception error) {
        int eventCode = 0;
        if (type == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            eventCode = success ? 1030009 : 1030007;
        } else if (type == AdType.UNIFIED_INTERSTITIAL) {
            eventCode = success ? 1031007 : 1031008;
        } else {
            return;
        }
        // Error details are attached only on failure. A success report carries a null tracker, and
        // the error argument plays no part in it.
        ActionTracker actionTracker = success ? null : buildErrorInfo(error, null);
        EventReporter.reportWithCode(eventCode, reportInfo, errCode, actionTracker);
    }

    public static void reportAdExposure(BaseAdInfo info) {
        EventReporter.report(1130103, ReportInfo.from(info));
    }

    /**
     * The three values go into the extras through chained put calls under three separate keys.
     */
    public static void reportAdExposureStats(BaseAdInfo info, int exposeFrom1, long imp, long at_time) {
        EventReporter.report(1130105, ReportInfo.from(info), null, null,
                new ActionTracker().put(StringDecoder.decode(new byte[]{}, 226), Integer.valueOf(exposeFrom1)).put(StringDecryptor.decryptString(new byte[]{}, 105), Long.valueOf(imp)).put(StringDecoder.decode(new byte[]{}, 154), Long.valueOf(at_time)));
    }

    public static void reportException(CodedException exception, ReportInfo reportInfo) {
        int eventCode = 0;
        int errorCode = exception.getErrorCode();
        // Codes 5018, 5019 and 5013 are checked first and reported under event 1030025 with no
        // extras.
        if (errorCode == 5018 || errorCode == 5019 || errorCode == 5013) {
            EventReporter.reportWithCode(1030025, reportInfo, errorCode);
            return;
        }
        ActionTracker actionTracker = null;
        // For code 5001 the exception message is parsed as a JSON object and becomes the extras.
        // If parsing throws JSONException the tracker stays null, and event 1030015 is still sent,
        // with code 0 rather than 5001.
        if (errorCode == 5001) {
            try {
                actionTracker = new ActionTracker(new JSONObject(exception.getMessage()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventReporter.reportWithCode(1030015, reportInfo, 0, actionTracker);
            return;
        }
        // Any other code, e.g. 5002, lands here as event 1030016, carrying its own code and the
        // exception message.
        eventCode = 1030016;
        actionTracker = buildErrorInfo(exception, null);
        EventReporter.reportWithCode(eventCode, reportInfo, errorCode, actionTracker);
    }

    public static void reportResultWithError(Boolean result, ReportInfo reportInfo, int errorCode, Exception error) {
        int eventCode = 0;
        // The tri-state Boolean selects the event: null gives 1030028, true gives 1030010, and
        // false gives 1030011. Only false attaches errorCode and the error details.
        if (result == null) {
            eventCode = 1030028;
        } else if (!result) {
            EventReporter.reportWithCode(1030011, reportInfo, errorCode, buildErrorInfo(error, null));
            return;
        } else {
            eventCode = 1030010;
        }
        EventReporter.report(eventCode, reportInfo);
    }

    public static void reportResultWithReason(Boolean success, ReportInfo reportInfo, ResultInfo.Reason reason) {
        int eventCode = 0;
        ActionTracker actionTracker = null;
        // Follows the same tri-state pattern. The reason is attached only on failure and only when
        // it is non-null; in every other case the extras are null.
        if (success == null) {
            eventCode = 1031013;
        } else if (success) {
            eventCode = 1031002;
        } else {
            eventCode = 1031003;
            if (reason != null) {
                actionTracker = new ActionTracker();
                actionTracker.put(StringDecoder.decode(new byte[]{}, 70), reason.toString());
            }
        }
        EventReporter.report(eventCode, reportInfo, null, null, actionTracker);
    }

    public static void reportBooleanResult(boolean boolValue, ReportInfo reportInfo) {
        // True maps to 1030023 and false to 1030022, with no extras.
        EventReporter.report(boolValue ? 1030023 : 1030022, reportInfo);
    }

    public static void reportBooleanResultWithExtras(boolean z, ReportInfo reportInfo, ActionTracker actionTracker) {
        // The caller's tracker is forwarded as the extras for both outcomes: 1030020 when z is
        // true, 1030017 otherwise.
        EventReporter.report(z ? 1030020 : 1030017, reportInfo, null, null, actionTracker);
    }

    public static void reportSdkInitErrorSecondary(ReportInfo info) {
        EventReporter.reportWithCode(1401007, info, 1002);
    }

    public static void reportAdClose(BaseAdInfo baseAdInfo) {
        // Attaches a fixed code of 1 to event 1030033.
        EventReporter.reportWithCode(1030033, ReportInfo.from(baseAdInfo), 1);
    }

    /**
     * The parameter order is at_time before imp, the reverse of reportAdExposureStats, so callers
     * must not swap them.
     */
    public static void reportAdCloseStats(BaseAdInfo info, int closeFrom1, long at_time, long imp) {
        EventReporter.report(1130104, ReportInfo.from(info), null, null,
                new ActionTracker().put(StringDecryptor.decryptString(new byte[]{}, 1), Integer.valueOf(closeFrom1)).put(StringDecryptor.decryptString(new byte[]{}, 90), Long.valueOf(at_time)).put(StringDecoder.decode(new byte[]{}, 45), Long.valueOf(imp)));
    }

    public static void reportTimeoutError(ReportInfo reportInfo) {
        EventReporter.report(1401005, reportInfo);
    }

    public static void reportIntValue(ReportInfo reportInfo, int intValue) {
        // The int goes in the value argument of report, not in the extras.
        EventReporter.report(1401001, reportInfo, null, Integer.valueOf(intValue), null);
    }

    public static void reportLongValue(ReportInfo reportInfo, long longValue) {
        DurationReporter.reportLongValue(reportInfo, longValue);
    }

    public static void reportAdLoadResult(BaseAdInfo info) {
        EventReporter.report(1030032, ReportInfo.from(info));
    }

    public static void reportLongDuration(ReportInfo reportInfo, long duration) {
        DurationReporter.reportLongDuration(reportInfo, duration);
    }

    /**
     * This wrapper and the ones below it each send the single fixed code in their name, with no
     * extras.
     */
    public static void reportEvent1030031(ReportInfo reportInfo) {
        EventReporter.report(1030031, reportInfo);
    }

    public static void reportTimeValue(ReportInfo reportInfo, long startTime) {
        DurationReporter.reportTimeValue(reportInfo, startTime);
    }

    public static void reportEvent1401000(ReportInfo reportInfo) {
        EventReporter.report(1401000, reportInfo);
    }

    public static void reportEvent1030001(ReportInfo reportInfo) {
        EventReporter.report(1030001, reportInfo);
    }

    public static void reportEvent1031011(ReportInfo reportInfo) {
        EventReporter.report(1031011, reportInfo);
    }

    public static void reportEvent1030002(ReportInfo reportInfo) {
        EventReporter.report(1030002, reportInfo);
    }

    public static void reportEvent1401002(ReportInfo reportInfo) {
        EventReporter.report(1401002, reportInfo);
    }

    public static void reportEvent1030013(ReportInfo reportInfo) {
        EventReporter.report(1030013, reportInfo);
    }
}
