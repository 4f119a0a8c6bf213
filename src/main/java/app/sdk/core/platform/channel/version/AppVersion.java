/*
 * Reads the app's version code and name from the package manager, caches both in static fields,
 * and saves or compares them against values in AdStatusSource. loadVersionCode fills both caches
 * on its first successful call. saveVersion and isVersionChanged call it before reading
 * cachedVersionName, which is set only as a side effect of that lookup. Storage keys are produced
 * by StringDecoder3 at each call.
 */
package app.sdk.core.platform.channel.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.common.crypto.strings.decode.StringDecoder3;
import app.sdk.core.platform.storage.AdStatusSource;

public class AppVersion {
    /**
     * -1 means not loaded yet or the lookup failed, so the next call retries.
     */
    public static long cachedVersionCode=-1;
    public static String cachedVersionName = "";

    public static void saveVersion(Context context) {
        long versionCode = loadVersionCode(context);

        AdStatusSource.putLong(StringDecoder3.decode(new byte[]{}, 71), "", versionCode);
        // Holds the current name only because loadVersionCode ran just above.
        String versionName = cachedVersionName;
        AdStatusSource.putString(StringDecoder3.decode(new byte[]{}, 44), "", versionName);
    }

    public static long loadVersionCode(Context context) {
        if (cachedVersionCode == -1) {
            PackageManager pm = context.getPackageManager(); //得到包管理器
            try {
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                // API 28 and later expose the full long code; older releases only have the int
                // field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {    //9.0+
                    cachedVersionCode = packageInfo.getLongVersionCode();
                } else {
                    cachedVersionCode = packageInfo.versionCode; //版本号
                }
                cachedVersionName = packageInfo.versionName; //版本名
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // On failure the name keeps whatever it held before.
                cachedVersionCode = -1;
            }
        }
        return cachedVersionCode;
    }

    // Reports a change unless both stored flags exist and the saved code and name match the current ones
    public static boolean isVersionChanged(Context context) {
        boolean onceFKB = !AdStatusSource.contains(StringDecoder3.decode(new byte[]{}, 253), "");
        if(onceFKB || !AdStatusSource.contains(StringDecoder3.decode(new byte[]{}, 214), ""))
            return true;

        long versionCode = loadVersionCode(context);
        String versionName = cachedVersionName;
        long savedVersionCode = AdStatusSource.getLong(StringDecoder3.decode(new byte[]{}, 58), "", -1);
        String savedVersionName = AdStatusSource.getString(StringDecoder3.decode(new byte[]{}, 44), "", "");
        // Example: installed code 12 against saved code 11 returns true even when the names match.
        return versionCode != savedVersionCode || (!versionName.equals(savedVersionName));
    }
}
