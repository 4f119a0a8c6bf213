/*
 * Static helpers that read the device and app state through a Context passed in on each call:
 * screen size class, manifest meta-data, active network type and resource ids. The class also has
 * a rounding division and a full-screen UI setter. No state is shared between methods. The lookups
 * report failure by returning an empty string or 0 rather than throwing, so callers must treat
 * those values as "unknown".
 */
package app.asset.cipher;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;

import java.math.BigDecimal;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * Common static context methods
 */
public final class ContextUtils {
  public static boolean isLargeScreen(Context context) {
    // The size bits are masked out of screenLayout and compared with >=, so both LARGE and XLARGE
    // screens return true.
    return (context.getResources().getConfiguration().screenLayout
        & Configuration.SCREENLAYOUT_SIZE_MASK) >=
        Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

  public static String getMetaData(Context context, String name) {
    String result = "";
    // Any exception, including a missing package or a null metaData bundle, is printed and leaves
    // the result as the empty string.
    try {
      ApplicationInfo appInfo = context.getPackageManager()
              .getApplicationInfo(context.getPackageName(),
                      PackageManager.GET_META_DATA);
      if (appInfo.metaData.get(name) != null) {
        // Concatenating with an empty string turns non-string meta-data values, such as integers
        // or booleans, into their text form.
        result = appInfo.metaData.get(name) + "";
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return result;
  }

  public static double divide2(double v1, double v2, int digit) {
    // Going through Double.toString gives BigDecimal the short decimal form, so 0.1 becomes
    // exactly 0.1 and not its long binary expansion.
    BigDecimal b1 = new BigDecimal(Double.toString(v1));
    BigDecimal b2 = new BigDecimal(Double.toString(v2));
    // Rounds half up to digit places, for example divide2(2, 3, 2) gives 0.67 and divide2(1, 3, 2)
    // gives 0.33. A v2 of zero makes BigDecimal throw ArithmeticException.
    return b1.divide(b2, digit, BigDecimal.ROUND_HALF_UP).doubleValue();
  }

  public static void setImmersiveUi(Activity activity) {
    // The flags are applied only on API 19 and above, where IMMERSIVE_STICKY exists. On older
    // devices the window is left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      int setting = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_FULLSCREEN
          | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

      activity.getWindow().getDecorView().setSystemUiVisibility(setting);
    }
  }

  /**
   * Returns an empty string for a null context or when there is no connected or connecting
   * network. Otherwise the type name is checked first, then LTE, then the remaining mobile
   * subtypes. Any unlisted subtype gets defaultType.
   */
  public static String getNetworkType(Context appContext) {
    String netType = "";
    if (appContext != null) {
      ConnectivityManager connMgr = (ConnectivityManager) appContext
              .getSystemService(StringDecoder.decrypt(new byte[]{}, 214));
      NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
      if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
        return netType;
      }
      int nSubType = networkInfo.getSubtype();
      String defaultType = StringDecryptor.decrypt(new byte[]{}, 140);
      // The platform type name is lowercased before the comparison, so differences in case do not
      // change the result.
      if (networkInfo.getTypeName().toLowerCase()
              .equals(StringDecryptor.decrypt(new byte[]{}, 99))) {
        netType = StringDecoder.decrypt(new byte[]{}, 64);
      } else if (nSubType == TelephonyManager.NETWORK_TYPE_LTE) {
        netType = StringDecryptor.decrypt(new byte[]{}, 218);
      } else {
        switch (nSubType) {
          case TelephonyManager.NETWORK_TYPE_UMTS:
            netType = StringDecoder.decrypt(new byte[]{}, 57);
            break;
          case TelephonyManager.NETWORK_TYPE_HSDPA:
            netType = StringDecryptor.decrypt(new byte[]{}, 156);
            break;
          case TelephonyManager.NETWORK_TYPE_EVDO_0:
            netType = StringDecryptor.decrypt(new byte[]{}, 5);
            break;
          case TelephonyManager.NETWORK_TYPE_EVDO_A:
            netType = StringDecryptor.decrypt(new byte[]{}, 21);
            break;
          case TelephonyManager.NETWORK_TYPE_HSPA:
            netType = StringDecoder.decrypt(new byte[]{}, 227);
            break;
          case TelephonyManager.NETWORK_TYPE_HSUPA:
            netType = StringDecoder.decrypt(new byte[]{}, 154);
            break;
          case TelephonyManager.NETWORK_TYPE_1xRTT:
            netType = StringDecryptor.decrypt(new byte[]{}, 59);
            break;
          case TelephonyManager.NETWORK_TYPE_EVDO_B:
            netType = StringDecoder.decrypt(new byte[]{}, 225);
            break;
          case TelephonyManager.NETWORK_TYPE_EHRPD:
            netType = StringDecryptor.decrypt(new byte[]{}, 115);
            break;
          case TelephonyManager.NETWORK_TYPE_HSPAP:
            // HSPAP makes the same StringDecoder call as UMTS, so both subtypes report the same
            // value.
            netType = StringDecoder.decrypt(new byte[]{}, 57);
            break;
          default:
            netType = defaultType;
            break;
        }
      }
    }
    return netType;
  }

  // return resource id
  public static int getDefaultResourceId(Context context) {
    // A null context yields 0, the same value getResourceId returns when the name is not found, so
    // callers cannot tell these cases apart.
    return null != context
        ? getResourceId(context, StringDecoder.decrypt(new byte[]{}, 28),
            StringDecryptor.decrypt(new byte[]{}, 178))
        : 0;
  }

  public static int getResourceId(Context context, String name, String type) {
    int resId = 0;
    if (context != null) {
      PackageManager pm = context.getPackageManager();
      try {
        Resources rs = pm.getResourcesForApplication(context.getPackageName());
        // getIdentifier returns 0 when no resource matches the name and type. A package lookup
        // failure is printed and also leaves 0.
        resId = rs.getIdentifier(name, type, context.getPackageName());
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
    }
    return resId;
  }
}
