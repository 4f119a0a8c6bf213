/*
 * Builds integer bit-flag sets for an ad request by combining fixed bits with bits switched on by
 * settings, screen orientation and ad type. computeDisplayFlags supplies the base set shared by
 * buildFlags and buildScreenFlags. buildFlags adds bits 1, 2, 64 and 2048 only under conditions,
 * while buildScreenFlags sets 64 and 2048 every time. isExpressType reads a list of ad-type
 * numbers from a setting on its first call and keeps it in a static field.
 */
package com.qq.e.comm.plugin.util;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.ad.AdContext;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.intersitial3.InterstitialHelper;
import com.qq.e.comm.plugin.splash.SplashHelper;

import java.util.HashSet;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class DataEncoder {

	/**
	 * Stays null until the first isExpressType call. After that it is kept even when empty, so the
	 * setting is read only once.
	 */
	private static HashSet<Integer> configuredAdTypes = null;

	public static int buildFlags(AdContext context) {
		int iFlags = computeDisplayFlags(context.getPlacementId());
		boolean fullscreen = GDTADManager.getInstance().getSM().getInteger(
				StringDecryptor.decryptString(new byte[]{}, 241), 0) == 1;

		// Bit 1 needs the setting read with default 1 to equal 1. It also needs either the
		// fullscreen setting or a matching screen orientation.
		if (GDTADManager.getInstance().getSM().getInteger(StringDecryptor.decryptString(new byte[]{}, 28), 1) == 1
				&& (fullscreen || StringDecryptor.decryptString(new byte[]{}, 220).equals(
				GDTADManager.getInstance().getDeviceStatus().getScreenOrientation()))) {
			iFlags = iFlags | 1;
		}

		if (context.hasDisplayOption()) {
			iFlags |= 2;
		}

		if (isExpressType(context.getAdType())) {
			iFlags |= 64;
		}

		if (SplashHelper.isEnabled(context)) {
			iFlags |= 2048;
		}

		return iFlags;
	}

	private static int computeDisplayFlags(String placementId) {
		// The two choices differ only in bit 128. An enabled placement gives 188|512|1024 = 1724,
		// and 9916 once 8192 is added. A disabled one gives 1596, then 9788.
		int iFlags = (isPlacementEnabled(placementId) ? 188 : 60) | 512 | 1024;

		if (InterstitialHelper.isEnabled(placementId)) {
			iFlags |= 4096;
		}

		return iFlags | 8192;
	}

	private static boolean isExpressType(int adType) {
		if (configuredAdTypes == null) {
			configuredAdTypes = new HashSet<>();

			try {
				// Any exception while reading, splitting or parsing, such as a non-numeric part,
				// is logged. The numbers added before the failure stay in the set.
				String[] parts = GDTADManager.getInstance().getSM().getString(
						StringDecoder.decryptString(new byte[]{}, 96),
						StringDecoder.decryptString(new byte[]{}, 247)).split(
						StringDecryptor.decryptString(new byte[]{}, 164));
				int count = parts.length;

				for (int index = 0; index < count; index++) {
					String part = parts[index];
					configuredAdTypes.add(Integer.parseInt(part));
				}
			} catch (Exception e) {
				Logger.error(e.getMessage(), e);
			}
		}

		// A configured type always matches; any other type falls back to the default list.
		return configuredAdTypes.isEmpty() || !configuredAdTypes.contains(Integer.valueOf(adType))
				? adType == AdType.EXPRESS2.getValue() || adType == AdType.NATIVEUNIFIEDAD.getValue()
				|| adType == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN.getValue()
				|| adType == AdType.INTERSTITIAL3_FULL.getValue() || adType == AdType.REWARDVIDEOAD.getValue()
				|| adType == AdType.REWARDVIDEOAD2.getValue() : true;
	}

	/**
	 * Bit 1 here depends only on the orientation comparison, without the settings check used in
	 * buildFlags.
	 */
	public static int buildScreenFlags(String placementId) {
		int iFlags = computeDisplayFlags(placementId);

		if (StringDecryptor.decryptString(new byte[]{}, 36).equals(
				GDTADManager.getInstance().getDeviceStatus().getScreenOrientation())) {
			iFlags |= 1;
		}

		iFlags |= 64;
		iFlags |= 2048;
		return iFlags;
	}

	/**
	 * The per-placement setting is read with a default of 1.
	 */
	private static boolean isPlacementEnabled(String placementId) {
		return GDTADManager.getInstance().getSM().getIntegerForPlacement(
				StringDecryptor.decryptString(new byte[]{}, 224), placementId, 1) == 1;
	}
}
