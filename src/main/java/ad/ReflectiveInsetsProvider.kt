/*
 * Overrides both hooks of InsetsProvider with reflection. getStatusBarInsets loads a class by a
 * decoded name and calls two of its no-argument methods. When the first returns true, it takes
 * element 1 of the int array from the second as the height and passes it through the inherited
 * buildRotationInsets. hasNavigationBar delegates to getReflect, which loads another decoded class
 * and returns the Boolean result of its no-argument method.
 */
package ad

import android.content.Context
import android.graphics.Rect
import app.crypto.strings.StringDecoder
import app.crypto.strings.StringDecryptor
import java.lang.reflect.InvocationTargetException

/**
 * Реализация, получающая данные о системных барах через рефлексию.
 *
 * Ошибки рефлексии при расчёте отступов только логируются; в этом случае отступ нулевой.
 */
class ReflectiveInsetsProvider : InsetsProvider() {

    override fun getStatusBarInsets(context: Context): Rect {
        // Stays 0 if any reflective step throws or the first method returns false, so the caller
        // still gets a rotation-placed zero inset.
        var statusHeight = 0
        try {
            val wmGlobalClass = context.classLoader.loadClass(StringDecryptor.decryptString(byteArrayOf(), 141))
            val sHasNavigationBar = wmGlobalClass.getMethod(
                StringDecoder.decrypt(byteArrayOf(), 142)
            )
            // The Class object is passed as the receiver, which is ignored only when the method is
            // static.
            val hasNavagationBar = sHasNavigationBar.invoke(wmGlobalClass) as Boolean
            val getDefaultIntSafe = wmGlobalClass.getMethod(
                StringDecryptor.decryptString(byteArrayOf(), 49)
            )
            val defaultInt = getDefaultIntSafe.invoke(wmGlobalClass) as IntArray
            if (hasNavagationBar) {
                // Index 1 needs an array of at least two elements; a shorter array throws, and the
                // generic catch below handles it.
                statusHeight = defaultInt[1].toString().toInt()
            }
        } catch (ex: ClassNotFoundException) {
            ex.printStackTrace()
        } catch (ex: NoSuchMethodException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return buildRotationInsets(context, statusHeight)
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun hasNavigationBar(context: Context): Boolean = this.getReflect(context)

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun getReflect(context: Context): Boolean {
        try {
            val clz = context.classLoader.loadClass(StringDecryptor.decryptString(byteArrayOf(), 60))
            val method = clz.getMethod(StringDecryptor.decryptString(byteArrayOf(), 173))
            return method.invoke(clz) as Boolean
        } catch (ex: ClassNotFoundException) {
            ex.printStackTrace()
        } catch (ex: NoSuchMethodException) {
            ex.printStackTrace()
        }
        return false
    }
}
