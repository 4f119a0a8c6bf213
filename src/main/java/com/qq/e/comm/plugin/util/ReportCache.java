/*
 * Sends bid-result reports as HTTP GET requests and skips repeats per trace id and bidding object.
 * reportLoadResult and reportAction first record an event. When the report setting is 1 and the
 * key is already in set, they return early. Otherwise they send a URL and add the key. URLs get
 * the ad count, encoded through InfoEncoder, in place of a placeholder. map holds encoded counts
 * per bid between storeReplacement and removeReplacement.
 */
package com.qq.e.comm.plugin.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.stat.EventReporter;
import com.qq.e.comm.plugin.stat.ReportSource;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ReportCache {
	/**
	 * Maps each bid to its encoded count. storeReplacement writes entries and removeReplacement
	 * takes them out.
	 */
	private static final Map<String, String> map = new HashMap<String, String>();
	/**
	 * Holds keys built by bidKey for reports already handled.
	 */
	private static final Set<String> set = new HashSet<String>();
	private static final String logTag = StringDecryptor.decryptString(new byte[]{}, 203);

	private static boolean isReportEnabled() {
		return GDTADManager.getInstance().getSM().getInteger(
			StringDecoder.decryptString(new byte[]{}, 231), 0) == 1;
	}

	/**
	 * The check only applies while the setting is 1. Keys are still added when it is 0, so turning
	 * it on later also blocks earlier keys.
	 */
	private static boolean isBidReported(String bid, IBidding iBidding) {
		return set.contains(bidKey(bid, iBidding));
	}

	private static String bidKey(String bid, IBidding iBidding) {
		// For example, trace id "t1" and hash code 42 give "t142", and a null trace id gives
		// "null42".
		return bid + iBidding.hashCode();
	}

	public static void reportLoadResult(int adCount, int errorCode, String bid, String traceId,
			BaseAdInfo baseAdInfo, ReportSource reportSource, IBidding iBidding) {
		// The event is recorded before the repeat check, so it is sent even for repeated calls.
		EventReporter.reportWithCode(1408005, reportSource, errorCode);

		if (isReportEnabled() && isBidReported(traceId, iBidding)) {
			Logger.debug(logTag, StringDecoder.decryptString(new byte[]{}, 151));
			return;
		}

		Logger.debugFormat(logTag, StringDecryptor.decryptString(new byte[]{}, 116),
			adCount, errorCode, bid, traceId);

		// Code 1 sends the ad's load URL, filled with the bid and count. Codes 2, 3, 4 and 10001
		// send the error URL only when there is no ad info, using 5051 or 5052. Other codes send
		// nothing.
		switch (errorCode) {
			case 1:
				if (baseAdInfo != null) {
					submitReplacedUrl(baseAdInfo.getLoadReportUrl(), bid, adCount);
				}
				break;
			case 2:
				if (baseAdInfo == null) {
					submitErrorUrl(traceId, 5051);
				}
				break;
			case 3:
			case 4:
			case 10001:
				if (baseAdInfo == null) {
					submitErrorUrl(traceId, 5052);
				}
				break;
		}

		// Reached on every path that does not return early, including codes that sent no URL.
		set.add(bidKey(traceId, iBidding));
	}

	public static void reportAction(int adCount, BaseAdInfo baseAdInfo, String traceId,
			ReportSource reportSource, IBidding iBidding) {
		EventReporter.report(1408004, reportSource);

		if (isReportEnabled() && isBidReported(traceId, iBidding)) {
			Logger.debug(logTag, StringDecoder.decryptString(new byte[]{}, 173));
			return;
		}

		if (baseAdInfo != null) {
			submitUrlWithId(baseAdInfo.getActionReportUrl(), adCount);
		}

		set.add(bidKey(traceId, iBidding));
	}

	public static void submitUrlWithId(String url, int adCount) {
		String encodedId;

		if (!TextUtils.isEmpty(url)) {
			try {
				// If encoding fails, the error is logged and no request is sent.
				encodedId = decodeId(adCount);
				Logger.debugFormat(logTag, StringDecryptor.decryptString(new byte[]{}, 185), adCount,
					encodedId);
				HttpGetUtil.get(
					url.replace(StringDecoder.decryptString(new byte[]{}, 75), encodedId), true);
			} catch (CodecUtil.CodecException codecException) {
				Logger.taggedError(logTag,
					StringDecryptor.decryptString(new byte[]{}, 58) +
					codecException.getMessage(), codecException);
			}
		}
	}

	/**
	 * Returns null when nothing is stored. Removing the entry means each stored value is handed
	 * out once.
	 */
	public static String removeReplacement(String bid) {
		return map.remove(bid);
	}

	public static void storeReplacement(String bid, int adCount) {
		// A null or empty bid is skipped. If encoding fails, nothing is stored and any earlier
		// value for the bid remains.
		if (!TextUtils.isEmpty(bid)) {
			try {
				String encodedId = decodeId(adCount);
				Logger.debugFormat(logTag, StringDecryptor.decryptString(new byte[]{}, 120), encodedId);
				map.put(bid, encodedId);
			} catch (CodecUtil.CodecException codecException) {
				Logger.taggedError(logTag,
					StringDecryptor.decryptString(new byte[]{}, 2) +
					codecException.getMessage(), codecException);
			}
		}
	}

	public static void submitReplacedUrl(String template, String bid, int adCount) {
		String encodedId;
		String finalUrl;

		if (!TextUtils.isEmpty(template)) {
			try {
				encodedId = decodeId(adCount);
				Logger.debugFormat(logTag, StringDecryptor.decryptString(new byte[]{}, 219), adCount,
					encodedId, bid);
				// The bid is inserted before the third replacement, so that replacement also
				// changes matching text inside the bid.
				finalUrl = template.replace(StringDecryptor.decryptString(new byte[]{}, 18),
					encodedId)
						.replace(
					StringDecryptor.decryptString(new byte[]{}, 98), bid)
						.replace(
					StringDecryptor.decryptString(new byte[]{}, 36),
					StringDecryptor.decryptString(new byte[]{}, 20));
				HttpGetUtil.get(finalUrl, true);
			} catch (CodecUtil.CodecException codecException) {
				Logger.taggedError(logTag,
					StringDecryptor.decryptString(new byte[]{}, 60) +
					codecException.getMessage(), codecException);
			}
		}
	}

	private static void submitErrorUrl(String traceId, int errorCode) {
		// Appends two query parameters to a base string, first the trace id and then the error
		// code as text.
		String errorUrl = StringHelper.appendParam(StringHelper.appendParam(
			StringDecoder.decryptString(new byte[]{}, 132),
			StringDecryptor.decryptString(new byte[]{}, 230), traceId),
			StringDecryptor.decryptString(new byte[]{}, 120), String.valueOf(errorCode));
		Logger.debugFormat(logTag, StringDecoder.decryptString(new byte[]{}, 168), errorUrl);
		HttpGetUtil.get(errorUrl, true);
	}

	@NonNull
	public static String decodeId(int id) throws CodecUtil.CodecException {
		return InfoEncoder.encode(String.valueOf(id));
	}

}
