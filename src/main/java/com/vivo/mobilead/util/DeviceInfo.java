/*
 * DeviceInfo gathers screen, package, battery, orientation and status-bar details through static
 * methods, and also acts as a plain holder for per-instance identifier strings. Screen data flows
 * from SdkManager's context into static fields: initScreenSize fills the pixel sides and density,
 * then initScreenInfo builds on them to derive screen inches and ppi and loads package data
 * through AppInfo2, whose loader writes version data back into DeviceInfo's own static fields.
 * getDensity reruns initScreenSize until a valid reading has been recorded. Most lookups catch
 * exceptions and return fixed defaults instead of failing, and the static fields have no locking
 * apart from AppInfo2's volatile timestamps.
 */
package com.vivo.mobilead.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * @Desc 收集设备信息的工具类
 */

public class DeviceInfo {

	/**
	 * These keep -1 and "0" until AppInfo2.loadPackageInfo reads a PackageInfo; packageName stays
	 * empty until initScreenInfo gets through to its last step.
	 */
	private static int versionCode = -1;
	private static String packageName = "";
	private static String versionName = "0";

	public static String getVersionName() {
		return versionName;
	}
	public static int getVersionCode() {
		return versionCode;
	}

	/**
	 * Only the vertical screen coordinate, in pixels, of the view's top-left corner is returned.
	 */
	public static int getViewScreenY(View view) {
		final int xy[] = new int[2];
		view.getLocationOnScreen(xy);
		return xy[1];
	}

	private static float density = 0f;

	/**
	 * Recomputes whenever density is not positive or the last initScreenSize did not see positive
	 * sides and density, so with no SdkManager context every call repeats the 1080x1920 at 3.0
	 * fallback.
	 */
	public static float getDensity() {
		if (density <= 0 || !screenInfoReady) {
			initScreenSize();
		}
		return density;
	}
	/**
	 * Set only in initScreenSize once width, height and density are all positive, and never
	 * cleared afterwards.
	 */
	private static boolean screenInfoReady = false;

	/**
	 * Real values need SdkManager to hold a context already, since the screen helpers read that
	 * context; the parameter is used only for package data.
	 */
	public static void initScreenInfo(Context context) {
		try {
			initScreenSize();
			screenInches = computeScreenInches();
			// ppi is the pixel diagonal over the inch diagonal: 1080x1920 gives sqrt(1166400 +
			// 3686400), about 2202.9 px, which at 5 inches rounds to 441.
			ppi = Math.round(Math.sqrt(Math.pow((double) shortSidePixels, 2) + Math.pow((double) longSidePixels, 2)) / screenInches);
			String tmp = Build.MANUFACTURER;
			AppInfo2.loadPackageInfo(context);
			packageName = context.getPackageName();
		} catch (Exception e) {
			LogHelper.logError(StringDecoder.decode(new byte[]{}, 22), StringDecryptor.decryptString(new byte[]{}, 26), e);
			// A five-inch screen is assumed on any failure; ppi is not recomputed, so it keeps
			// whatever value it already had.
			screenInches = 5;
		}
	}

	/**
	 * Uses SdkManager's context, not one supplied by the caller.
	 */
	public static int getStatusBarHeight() {
		Context context = SdkManager.getInstance().getContext();
		return DensityUtils.getStatusBarHeight(context);
	}

	private static long ppi = 0;

	public static long getPpi() {
		return ppi;
	}

	public static String getPackageName() {
		return packageName;
	}

	private static double screenInches;

	/**
	 * The diagonal comes from the full real display size divided by each axis's dpi, e.g.
	 * 1080x2400 at 400 dpi gives sqrt(2.7² + 6²), about 6.58 inches. It falls back to 5 below API
	 * 17, where getRealSize is not available, when there is no context, or on any error.
	 */
	private static double computeScreenInches() {
		if (Build.VERSION.SDK_INT >= 17) {
			Context context = SdkManager.getInstance().getContext();
			if (context == null) {
				return 5;
			}
			try {
				WindowManager wm = (WindowManager) context.getSystemService(StringDecryptor.decryptString(new byte[]{},50));
				Point mRealSize = new Point();
				wm.getDefaultDisplay().getRealSize(mRealSize);
				DisplayMetrics metrics = context.getResources().getDisplayMetrics();
				return Math.sqrt(Math.pow(mRealSize.x / metrics.xdpi, 2) + Math.pow(mRealSize.y / metrics
						.ydpi, 2));
			} catch (Exception e) {
				VOpenLog.w(StringDecryptor.decryptString(new byte[]{},190),""+e.getMessage());
				return 5;
			}
		} else {
			return 5;
		}
	}

	/**
	 * Joins the first output line of two commands, the alternate one first, only when the
	 * SystemUtils phone check passes; a command with no output adds the text "null" through string
	 * concatenation.
	 */
	public static String getSystemInfo() {
		if (SystemUtils.isVivoPhone()) {
			return runCommandForLineAlt() + runCommandForLine();
		}
		return "";
	}

	/**
	 * 执行命令并返回输出的第一行
	 */
	@Nullable
	private static String runCommandForLine() {
		BufferedReader reader = null;
		try {
			Process process = Runtime.getRuntime().exec(StringDecryptor.decryptString(new byte[]{},108));
			reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
			String str = reader.readLine();
			reader.close();
			return str;
		} catch (Exception e) {
			return "";
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}
	}

	@Nullable
	private static String runCommandForLineAlt() {
		BufferedReader reader = null;
		try {
			Process process = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{},246));
			reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
			String str = reader.readLine();
			reader.close();
			return str;
		} catch (Exception e) {
			return "";
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Kept normalized so the long side is never smaller than the short side, whatever the
	 * orientation.
	 */
	private static int shortSidePixels = 0;
	private static int longSidePixels = 0;

	/**
	 * With no context, or on an exception, 1080x1920 at density 3.0 is used and screenInfoReady is
	 * left unset. The no-context branch returns before the summary log at the end, while the
	 * exception path still logs.
	 */
	private static void initScreenSize() {
		try {
			if (SdkManager.getInstance().getContext() == null) {
				shortSidePixels = 1080;
				longSidePixels = 1920;
				density = 3.0f;
				return;
			} else {
				int w = SdkManager.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
				int h = SdkManager.getInstance().getContext().getResources().getDisplayMetrics().heightPixels;

				// For example, landscape 2400x1080 gives long 2400 and short 1080; equal sides
				// take the else branch and both get the same value.
				if (h < w) {
					longSidePixels = w;
					shortSidePixels = h;
				} else {
					longSidePixels = h;
					shortSidePixels = w;
				}

				density = SdkManager.getInstance().getContext().getResources().getDisplayMetrics().density;
				if (shortSidePixels > 0 && longSidePixels > 0 && density > 0) {
					screenInfoReady = true;
				}
			}
		} catch (Exception e) {
			LogHelper.logError(StringDecryptor.decryptString(new byte[]{},224), StringDecryptor.decryptString(new byte[]{},159), e);
			shortSidePixels = 1080;
			longSidePixels = 1920;
			density = 3.0f;
		}
		String tmp = StringDecryptor.decryptString(new byte[]{},21) + shortSidePixels + StringDecoder.decode(new byte[]{},52) + longSidePixels + StringDecryptor.decryptString(new byte[]{},56) + density;
		LogHelper.logInfo(StringDecoder.decode(new byte[]{},107), tmp);
	}

	/**
	 * Install and update timestamps are cached here, while version number and name go into
	 * DeviceInfo's static fields, so both classes' version getters always return the same values.
	 */
	public static class AppInfo2 {

		private static volatile long firstInstallTime;
		private static volatile long lastUpdateTime;

		/**
		 * Looks up the caller's own package with flags 0. If PackageManager is null or the lookup
		 * throws, all fields keep their previous values (0 timestamps, version -1 and "0" if never
		 * loaded) and the error is only logged.
		 */
		public static void loadPackageInfo(Context context) {
			PackageManager packageManager = context.getPackageManager();
			if (packageManager != null) {
				try {
					PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
					if (info != null) {
						setVersionCode(info.versionCode);
						setVersionName(info.versionName);
						firstInstallTime = info.firstInstallTime;
						lastUpdateTime = info.lastUpdateTime;
					}
				} catch (Exception e) {
					String tmp = StringDecoder.decode(new byte[]{},218) + e;
					LogHelper.logInfo(StringDecryptor.decryptString(new byte[]{},87), tmp);
				}
			}
		}

		/**
		 * 获取最后一次更新时间，单位毫秒
		 */
		public static long getLastUpdateTime() {
			return lastUpdateTime;
		}


		public static int getVersionCode() {
			return DeviceInfo.getVersionCode();
		}

		public static String getVersionName() {
			return DeviceInfo.getVersionName();
		}

		/**
		 * 获取首次安装时间，单位毫秒
		 */
		public static long getFirstInstallTime() {
			return firstInstallTime;
		}
	}
	/**
	 * Returns its argument, so it can be used inside an expression; any later call overwrites the
	 * value read from PackageInfo.
	 */
	public static int setVersionCode(int versionCode) {
		DeviceInfo.versionCode = versionCode;
		return versionCode;
	}

	public static String setVersionName(String versionName) {
		DeviceInfo.versionName = versionName;
		return versionName;
	}


	/**
	 * 获取View的可视右下坐标
	 */
	public static int[] getViewVisibleBounds(View view) {
		// The rectangle is in root-view coordinates, and the boolean result of
		// getGlobalVisibleRect is ignored.
		Rect rect = new Rect();
		view.getGlobalVisibleRect(rect);
		return new int[]{rect.right, rect.bottom};
	}

	/**
	 * A missing context, resources or configuration all give false, as does any orientation other
	 * than landscape.
	 */
	public static boolean isLandscape(Context context) {
		if (context == null) {
			return false;
		} else {
			Resources resources = context.getResources();
			if (resources == null) {
				return false;
			} else {
				Configuration configuration = resources.getConfiguration();
				if (configuration == null) {
					return false;
				} else {
					return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
				}
			}
		}
	}

	/**
	 * 开机时间
	 */
	public static long getElapsedRealtime() {
		// Milliseconds since boot, counting time spent in deep sleep.
		return SystemClock.elapsedRealtime();
	}

	/**
	 * A new two-element array of x then y, in screen pixels, owned by the caller.
	 */
	public static int[] getLocationOnScreen(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return location;
	}

	/**
	 * Returns 0 when the setting is absent or reading fails; the context must be non-null because
	 * getContentResolver is called outside the try.
	 */
	public static int getSettingsIntValue(Context context) {
		ContentResolver resolver = context.getContentResolver();
		int value = 0;
		try {
			value = Settings.System.getInt(resolver, StringDecoder.decode(new byte[]{},195));
		} catch (Exception e) {
		}

		return value;
	}

	/**
	 * 获取设备宽度（PX）
	 */
	public static int getScreenWidth(Context context) {
		if (context == null) {
			return DensityUtils.dp2px(context, 1080f);
		} else {
			Resources resources = context.getResources();
			if (resources == null) {
				return DensityUtils.dp2px(context, 1080f);
			} else {
				DisplayMetrics dm = resources.getDisplayMetrics();
				if (dm == null) {
					return DensityUtils.dp2px(context, 1080f);
				} else {
					Configuration configuration = resources.getConfiguration();
					if (configuration == null) {
						return DensityUtils.dp2px(context, 1080f);
					} else {
						return dm.widthPixels;
					}
				}
			}
		}
	}

	/**
	 * 获取屏幕短边长度(PX)：横屏取高度，竖屏取宽度
	 */
	public static int getScreenHeight(Context context) {

		if (context == null) {
			return DensityUtils.dp2px(context, 1080f);
		} else {

			Resources resources = context.getResources();
			if (resources == null) {
				return DensityUtils.dp2px(context, 1080f);
			} else {
				DisplayMetrics dm = resources.getDisplayMetrics();
				if (dm == null) {
					return DensityUtils.dp2px(context, 1080f);
				} else {

					Configuration configuration = resources.getConfiguration();

					if (configuration == null) {
						return DensityUtils.dp2px(context, 1080f);
					} else {

						if (configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
							return dm.heightPixels;
						} else {
							return dm.widthPixels;
						}
					}
				}

			}
		}
	}

	/**
	 * Below API 21 this returns an empty string; otherwise getIntProperty(4) is
	 * BatteryManager.BATTERY_PROPERTY_CAPACITY, the charge percent as text, "0" when the service
	 * is null and "" on an exception.
	 */
	public static String getBatteryLevel(Context context) {
		if (Build.VERSION.SDK_INT < 21) {
			return "";
		}

		try {
			BatteryManager batteryManager = (BatteryManager)context.getSystemService(StringDecoder.decode(new byte[]{-17, -114, -6, -114, -21, -103, -32, -115, -20, -126, -29, -124, -31, -109}
					,141));
			return String.valueOf(batteryManager != null ? batteryManager.getIntProperty(4) : 0);
		} catch (Exception e) {
			VOpenLog.w(StringDecryptor.decryptString(new byte[]{},189), "" + e.getMessage());
			return "";
		}
	}
	public static int getScreenWidthDp() {
		return DensityUtils.getScreenWidthDp(SdkManager.getInstance().getContext());
	}

	/**
	 * Three API bands: 30 and above reflect over the window's superclass and the object its method
	 * returns, 28–29 use a Boolean from invokeMethod, and lower versions compare an Integer result
	 * with 2. Any null, missing method or thrown error gives false, and the result is logged in
	 * finally.
	 */
	public static boolean isStatusBarLight(Activity activity) {
		boolean isLight = true;
		try {
			boolean isApiHigh28 = Build.VERSION.SDK_INT >= 28;
			if (Build.VERSION.SDK_INT >= 30) {
				Window window = activity.getWindow();
				Method getDecorView = null;
				Class<?> windowClass = window.getClass();
				if (windowClass != null && windowClass.getSuperclass() != null) {
					// Only methods declared directly on the superclass of the window's runtime
					// class are scanned; if several share the name, the last one found wins.
					Method[] methods = windowClass.getSuperclass().getDeclaredMethods();
					for (Method method : methods) {
						if (method != null) {
							if (StringDecryptor.decryptString(new byte[]{},150).equals(method.getName())) {
								getDecorView = method;
							}
						}
					}
				}

				if (getDecorView != null) {
					// Called with no arguments; a null result counts as not light.
					Object windowInsetsController = getDecorView.invoke(window);
					if (windowInsetsController == null) {
						isLight = false;
					} else {
						Class<?> windowInsetsControllerClass = windowInsetsController.getClass();
						// falls back to the first method when no match is found
						Method isAppearanceLightStatusBars = getDecorView;
						for (Method method : windowInsetsControllerClass.getDeclaredMethods()) {
							if (method != null) {
								if (StringDecoder.decode(new byte[]{},214).equals(method.getName())) {
									isAppearanceLightStatusBars = method;
								}
							}
						}

						// A non-Boolean result or a failed invoke ends in the catch blocks below
						// and yields false.
						isLight = (Boolean) isAppearanceLightStatusBars.invoke(windowInsetsController);
					}
				} else {
					LogHelper.logError(StringDecryptor.decryptString(new byte[]{},228), StringDecryptor.decryptString(new byte[]{},159));
					isLight = false;
				}
			} else if (isApiHigh28) {
				Object isDarkMode = invokeMethod(activity, StringDecoder.decode(new byte[]{},196), StringDecoder.decode(new byte[]{},197));
				if (isDarkMode == null) {
					isLight = false;
				} else {
					isLight = (Boolean) isDarkMode;
				}
			} else {
				Object uiMode = invokeMethod(activity, StringDecoder.decode(new byte[]{},184), StringDecryptor.decryptString(new byte[]{},62));
				int UI_MODE_ALL_DRIVE_CAR_DESK = 0x00000002;
				// True only when the returned Integer equals 2; a null result gives false.
				isLight = uiMode != null && ((Integer) uiMode) == UI_MODE_ALL_DRIVE_CAR_DESK;
			}
		} catch (Exception e) {
			LogHelper.logError(StringDecoder.decode(new byte[]{},226), StringDecryptor.decryptString(new byte[]{},124), e);
			isLight = false;
		} catch (Throwable t) {
			// Errors as well as exceptions are turned into false instead of propagating.
			isLight = false;
		} finally {
			String tmp = StringDecryptor.decryptString(new byte[]{},59) + isLight;
			LogHelper.logInfo(StringDecoder.decode(new byte[]{},183), tmp);
		}
		return isLight;
	}

	/**
	 * Looks up a public no-argument method by class name and runs it on obj, which should be an
	 * instance of that class. Any exception gives null, so callers cannot tell a failure from a
	 * null result.
	 */
	private static Object invokeMethod(Object obj, String className, String methodName) {
		try {
			Class<?> cz = Class.forName(className);
			Method method = cz.getMethod(methodName);
			if (method != null) {
				method.setAccessible(true);
				return method.invoke(obj);
			}
		} catch (Exception e) {
			String tmp = "" + e.getMessage();
		}
		return null;
	}

	// The ids that DeviceInfoProvider reads once and keeps, each empty until read
	private String imei, serial, ipAddress, macAddress, operator, subscriberId2, settingsValue, oaid, userAgent, fallbackValue;
	private int cachedFlag;

	/**
	 * These are plain accessors over instance fields with no checks or locking; a field that was
	 * never set returns null.
	 */
	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getSubscriberId2() {
		return subscriberId2;
	}

	public void setSubscriberId2(String subscriberId2) {
		this.subscriberId2 = subscriberId2;
	}

	public String getSettingsValue() {
		return settingsValue;
	}

	public void setSettingsValue(String settingsValue) {
		this.settingsValue = settingsValue;
	}

	public String getOaid() {
		return oaid;
	}

	public void setOaid(String oaid) {
		this.oaid = oaid;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public String getFallbackValue() {
		return fallbackValue;
	}

	public void setFallbackValue(String fallbackValue) {
		this.fallbackValue = fallbackValue;
	}

	/**
	 * Returns the int field, which starts at Java's default of 0.
	 */
	public int getCachedFlag() {
		return cachedFlag;
	}
}
