/*
 * Reports a navigation bar when the device declares one runtime-decoded system feature.
 */
package ad

import android.content.Context
import app.crypto.strings.StringDecoder

class AdCore : InsetsProvider() {
    override fun hasNavigationBar(context: Context): Boolean = context.packageManager.hasSystemFeature(StringDecoder.launched(byteArrayOf(), 253))
}
