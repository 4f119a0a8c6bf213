package app.common.base.security.ad

import ad.InsetsProvider
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import app.crypto.strings.StringDecoder
import app.crypto.strings.StringDecryptor
import java.lang.reflect.Method

class ConfigStore2 : InsetsProvider() {
    @JvmField
    val launched: String = StringDecoder.decode(byteArrayOf(), 122)

    override fun getStatusBarInsets(context: Context): Rect {

        val resourceId = context.resources.getIdentifier(

            StringDecoder.decode(byteArrayOf(), 70),
            StringDecoder.decode(byteArrayOf(), 68),
            StringDecryptor.decrypt(byteArrayOf(), 163)
        )
        val statusBar =
            if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0

        return if (statusBar == 0) super.getStatusBarInsets(context) else buildRotationInsets(
            context,
            statusBar
        )
    }

    override fun hasNavigationBar(context: Context): Boolean {
        val propertyValue =
            invokeStringMethod(
                StringDecoder.decode(byteArrayOf(), 107),
                StringDecoder.decode(byteArrayOf(), 182)
            )
        return (propertyValue == StringDecryptor.decrypt(byteArrayOf(), 255))
    }

    // Reflectively calls a static (String, String) -> String method on the class named by
    // [launched]; any failure yields [defOrValue].
    @SuppressLint("PrivateApi")
    fun invokeStringMethod(key: String, defOrValue: String): String {

        val objectClass: Class<*>

        try {
            objectClass = Class.forName(launched)
        } catch (e: Exception) {
            e.printStackTrace()
            return defOrValue
        }
        val methodName = StringDecryptor.decrypt(byteArrayOf(), 208)
        try {
            val method: Method = objectClass.getMethod(
                methodName,
                String::class.java,
                String::class.java
            )
            return method.invoke(objectClass, key, defOrValue) as String
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return defOrValue
    }
}
