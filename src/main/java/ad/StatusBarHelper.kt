/*
 * Computes the part of the screen left usable after display cutouts or brand-specific navigation
 * bars, and chooses how by API level. From API 29 it reads the window's display cutout. On API 26
 * to 28 it picks an InsetsProvider subclass by matching the device brand and asks that provider
 * for insets. Older versions get no insets. getSafeFrame combines the visible display frame with
 * whichever insets apply, so the other methods feed into it.
 */
package ad

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.DisplayCutout
import androidx.annotation.RequiresApi
import app.common.base.security.ad.AccountListener
import app.common.base.security.ad.ConfigStore2
import app.crypto.strings.StringDecoder
import app.crypto.strings.StringDecryptor
import java.lang.reflect.InvocationTargetException
import java.util.Locale

object StatusBarHelper {
    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun hasCutoutOrNavigationBar(activity: Activity): Boolean = if (Build.VERSION.SDK_INT > 28) {
        getDisplayCutout(activity) != null
    } else if (Build.VERSION.SDK_INT >= 26) {
        getInsetsProvider().hasNavigationBar(activity)
    } else {
        false
    }

    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun getSafeFrame(activity: Activity): Rect {
        val frame = getVisibleFrame(activity)
        val insets: Rect = if (Build.VERSION.SDK_INT > 28) {
            getCutoutRect(activity)
        } else if (Build.VERSION.SDK_INT >= 26) {
            getRotationInsets(activity)
        } else {
            Rect(0, 0, 0, 0)
        }

        // Each edge moves inward by its inset, so a frame of 0,0,1080,2340 with a top inset of 80
        // becomes 0,80,1080,2340.
        frame.apply {
            left += insets.left
            top += insets.top
            right -= insets.right
            bottom -= insets.bottom
        }

        return frame
    }

    fun getBrand(): String = Build.BRAND

    @RequiresApi(Build.VERSION_CODES.P)
    fun getCutoutRect(activity: Activity): Rect {
        val cutout = getDisplayCutout(activity)
        return if (cutout == null) {
            // With no cutout, every side gets a zero inset.
            Rect()
        } else {
            Rect(
                cutout.safeInsetLeft,
                cutout.safeInsetTop,
                cutout.safeInsetRight,
                cutout.safeInsetBottom
            )
        }
    }

    fun getVisibleFrame(activity: Activity): Rect {
        val frame = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(frame)
        return frame
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun getDisplayCutout(activity: Activity): DisplayCutout? = (activity.window.decorView.rootWindowInsets
        ?: throw NullPointerException(StringDecoder.launched(byteArrayOf(), 66))).displayCutout

    @RequiresApi(Build.VERSION_CODES.O)
    fun getInsetsProvider(): InsetsProvider {
        // Locale.ROOT keeps the uppercase form, and so its hash, the same whatever the device
        // locale is.
        val brand = getBrand().uppercase(Locale.ROOT)
        // The hash is compared first, then the full brand name.
        return when (brand.hashCode()) {
            -1706170181 -> if (brand == StringDecryptor.decryptString(byteArrayOf(), 14)) ConfigStore2() else InsetsProvider()
            2634924 -> if (brand == StringDecryptor.decryptString(byteArrayOf(), 78)) AccountListener() else InsetsProvider()
            2141820391 -> if (brand == StringDecryptor.decryptString(byteArrayOf(), 206)) ReflectiveInsetsProvider() else InsetsProvider()
            2432928 -> if (brand == StringDecoder.launched(byteArrayOf(), 219)) AdCore() else InsetsProvider()
            else -> InsetsProvider()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun getRotationInsets(activity: Activity): Rect {
        val provider = getInsetsProvider()
        // When the chosen provider reports no navigation bar, the empty Rect leaves the frame
        // unchanged in getSafeFrame.
        return if (provider.hasNavigationBar(activity)) {
            provider.getStatusBarInsets(activity)
        } else {
            Rect()
        }
    }
}
