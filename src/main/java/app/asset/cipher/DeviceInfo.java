/*
 * Static helpers that read device identifiers, a local network address and its hardware address,
 * and display properties, returning plain strings, booleans, rects or sizes. No state is kept
 * between calls. getMacAddress builds on getLocalInetAddress, and the screen and status-bar
 * helpers pass the activity straight to StatusBarHelper. Identifier lookups swallow their failures
 * and fall back to an empty or decoded default string instead of throwing.
 */
package app.asset.cipher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import ad.StatusBarHelper;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class DeviceInfo {
	@SuppressLint({"HardwareIds"})
	public static String getSubscriberId(Context context) {
		// Only queried up to SDK 28; on newer releases, or without the runtime-decoded permission,
		// the result is an empty string.
		if (Build.VERSION.SDK_INT <= 28) {
			if (ContextCompat.checkSelfPermission(context, StringDecoder.decodeString(new byte[]{}, 62)) == 0) {
				try {
					TelephonyManager systemService = (TelephonyManager) context.getSystemService(StringDecoder.decodeString(new byte[]{}, 16));
					// A null subscriber id becomes "", so callers get null from neither this path
					// nor the fallback.
					return systemService.getSubscriberId() != null ? systemService.getSubscriberId() : "";
				} catch (Exception e) {
					System.out.println(e.toString());
				}
			}
		}
		return "";
	}

	@SuppressLint({"HardwareIds"})
	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), StringDecryptor.decryptString(new byte[]{}, 24));
	}

	// Returns the first non-loopback address whose host address passes the filter, or null.
	public static InetAddress getLocalInetAddress() {
		InetAddress nextElement = null;
		try {
			Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
			nextElement = null;
			while (networkInterfaces.hasMoreElements()) {
				Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
				while (inetAddresses.hasMoreElements()) {
					nextElement = inetAddresses.nextElement();
					// Skips loopback addresses and any whose host string contains a decoded marker
					// substring.
					if (!nextElement.isLoopbackAddress() && !nextElement.getHostAddress().contains(StringDecryptor.decryptString(new byte[]{}, 143))) {
						break;
					}
					// Clearing here means an interface whose addresses are all rejected leaves
					// null, so the outer loop moves on to the next interface.
					nextElement = null;
				}
				if (nextElement != null) {
					return nextElement;
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		// Null when no interface yields an accepted address.
		return nextElement;
	}

	public static String getMacAddress() {
		String decryptString = StringDecryptor.decryptString(new byte[]{}, 0);
		try {
			// If no local address was found, the lookup fails and the catch returns the decoded
			// default.
			byte[] hardwareAddress = NetworkInterface.getByInetAddress(getLocalInetAddress()).getHardwareAddress();
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < hardwareAddress.length; i++) {
				if (i != 0) {
					sb.append(':');
				}
				// Masking gives the unsigned byte: -6 becomes 250, printed "fa"; 5 prints "5" and
				// is padded to "05", so the result reads "FA:05".
				String hexString = Integer.toHexString(hardwareAddress[i] & 0xff);
				if (hexString.length() == 1) {
					hexString = "0" + hexString;
				}
				sb.append(hexString);
			}
			return sb.toString().toUpperCase();
		} catch (Exception e) {
			return decryptString;
		}
	}

	public static boolean isImmersive(Activity activity) throws IllegalAccessException, InvocationTargetException {
		return StatusBarHelper.hasCutoutOrNavigationBar(activity);
	}

	public static Rect getStatusBarRect(Activity activity) throws IllegalAccessException, InvocationTargetException {
		return StatusBarHelper.getSafeFrame(activity);
	}

	public static String getDeviceType(Context context) {
		// Picks one of two decoded labels depending on whether the screen counts as large.
		if (ContextUtils.isLargeScreen(context)) {
			return StringDecryptor.decryptString(new byte[]{}, 134);
		}
		return StringDecryptor.decryptString(new byte[]{}, 131);
	}

	public static boolean isLandscape(Context context) {
		try {
			// 2 is the platform's landscape orientation value; any failure reading the
			// configuration reports portrait.
			return context.getResources().getConfiguration().orientation == 2;
		} catch (Exception e) {
			return false;
		}
	}

	@SuppressLint({"HardwareIds"})
	public static String getDeviceId(Context context) {
		String str = "";
		if (Build.VERSION.SDK_INT <= 28) {
			if (ContextCompat.checkSelfPermission(context, StringDecoder.decodeString(new byte[]{}, 8)) == 0) {
				try {
					TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecryptor.decryptString(new byte[]{}, 199));
					if (telephonyManager.getDeviceId() != null) {
						str = telephonyManager.getDeviceId();
					}
					// On SDK 26 to 28 the IMEI replaces the earlier value, falling back to the
					// MEID, which may itself be null.
					if (Build.VERSION.SDK_INT < 26) {
						if (telephonyManager.getDeviceId() != null) {
							str = telephonyManager.getDeviceId();
						}
					} else {
						str = telephonyManager.getImei() != null ? telephonyManager.getImei() : telephonyManager.getMeid();
					}
				} catch (Exception e) {
				}
			}
		}
		return str;
	}

	public static Size getScreenSize(Context context) {
		Size size = new Size(0, 0);
		// An activity reports its visible window frame, which can be smaller than the full
		// display.
		if (context instanceof Activity) {
			Rect rect = new Rect();
			((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
			return new Size(rect.width(), rect.height());
		}
		WindowManager windowManager = (WindowManager) context.getSystemService(StringDecryptor.decryptString(new byte[]{}, 8));
		if (windowManager != null) {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(displayMetrics);
			return new Size(displayMetrics.widthPixels, displayMetrics.heightPixels);
		}
		// Size(0, 0) only when no window manager is available.
		return size;
	}
}
