package app.common.base.security.ad

import ad.InsetsProvider
import android.annotation.SuppressLint
import android.content.Context
import app.crypto.strings.StringDecoder
import java.lang.reflect.InvocationTargetException

class AccountListener : InsetsProvider() {

    @Throws(
        IllegalAccessException::class,
        InvocationTargetException::class
    )
    override fun hasNavigationBar(context: Context): Boolean {
        val defaultDisplay = invokeBooleanMethod(32) or invokeBooleanMethod(8)
        return defaultDisplay
    }

    // Reflectively calls a static (int) -> boolean method; a missing class or method yields false.
    @SuppressLint("PrivateApi")
    @Throws(
        IllegalAccessException::class,
        InvocationTargetException::class
    )
    fun invokeBooleanMethod(i: Int): Boolean {
        val objectClass: Class<*>

        try {
            objectClass = Class.forName(StringDecoder.decode(byteArrayOf(), 72))
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            return false
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            return false
        }

        val methodName = StringDecoder.decode(byteArrayOf(), 95)
        try {
            val method = objectClass.getMethod(
                methodName,
                Int::class.javaPrimitiveType
            )
            return method.invoke(objectClass, i) as Boolean
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            return false
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            return false
        }
    }
}
