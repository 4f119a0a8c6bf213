/*
 * Computes the status-bar inset for the current screen rotation. getStatusBarInsets looks up a
 * dimension resource by a name, type and package taken from decoding calls, reads its pixel
 * offset, and hands that height to buildRotationInsets, which puts it on the left, right or top
 * edge. Subclasses can override both the lookup and hasNavigationBar, which here always returns
 * false.
 */
package ad

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.Surface
import android.view.WindowManager
import app.crypto.strings.StringDecoder
import app.crypto.strings.StringDecryptor
import java.lang.reflect.InvocationTargetException

/**
 * Резолвер отступов системных баров.
 *
 * Базовая реализация берёт высоту из системного ресурса размеров.
 */
open class InsetsProvider {

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    open fun getStatusBarInsets(context: Context): Rect {
        val resources = context.resources
        val resourceId = resources.getIdentifier(
            StringDecoder.decrypt(byteArrayOf(), 52),
            StringDecoder.decrypt(byteArrayOf(), 191),
            StringDecoder.decrypt(byteArrayOf(), 103)
        )
        // getIdentifier returns 0 when no resource matches, so a missing resource gives a
        // zero-height inset instead of a lookup failure.
        val statusBarHeight = if (resourceId > 0) {
            resources.getDimensionPixelOffset(resourceId)
        } else {
            0
        }
        return buildRotationInsets(context, statusBarHeight)
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    open fun hasNavigationBar(context: Context): Boolean = false

    // Размещает отступ на той стороне экрана, которая соответствует текущему повороту.
    fun buildRotationInsets(context: Context, statusBarHeight: Int): Rect {
        val windowManager = context.getSystemService(StringDecryptor.decryptString(byteArrayOf(), 72))
                as WindowManager
        @Suppress("DEPRECATION")
        val rotation = windowManager.defaultDisplay.rotation
        // Example: a height of 48 at ROTATION_90 gives Rect(48, 0, 0, 0), and at ROTATION_0 it
        // gives Rect(0, 48, 0, 0); ROTATION_180 falls to the else branch and yields an all-zero
        // rect.
        return when (rotation) {
            Surface.ROTATION_90 -> Rect(statusBarHeight, 0, 0, 0)
            Surface.ROTATION_270 -> Rect(0, 0, statusBarHeight, 0)
            Surface.ROTATION_0 -> Rect(0, statusBarHeight, 0, 0)
            else -> Rect(0, 0, 0, 0)
        }
    }
}
