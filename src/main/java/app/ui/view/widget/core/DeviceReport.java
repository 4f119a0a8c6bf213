/*
 * Builds seven strings from a map of values. Six of them join a decoded label with the value the
 * map holds under a decoded key. The last joins a decoded label with the current time, formatted
 * with a decoded pattern.
 */
package app.ui.view.widget.core;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import com.adid.DeviceInfo;

import java.util.HashMap;

public class DeviceReport {

    public static void reset() {
    }

    public static void buildInfo(HashMap map) {
        // Each line follows the same pattern: a decoded prefix, then the value that
        // DeviceInfo.getMapValueOrEmpty returns for a decoded key in map.
        String deviceBrand = StringDecryptor.decryptString(new byte[]{}, 146) + DeviceInfo.getMapValueOrEmpty(map, StringDecryptor.decryptString(new byte[]{}, 152));
        String deviceModel = StringDecryptor.decryptString(new byte[]{}, 45) + DeviceInfo.getMapValueOrEmpty(map, StringDecoder.decode(new byte[]{}, 250));
        String deviceOs = StringDecoder.decode(new byte[]{}, 4) + DeviceInfo.getMapValueOrEmpty(map, StringDecoder.decode(new byte[]{}, 220));
        String deviceFreeSpace = StringDecryptor.decryptString(new byte[]{}, 241) + DeviceInfo.getMapValueOrEmpty(map, StringDecoder.decode(new byte[]{}, 101));
        String deviceUsedSpace = StringDecoder.decode(new byte[]{}, 249) + DeviceInfo.getMapValueOrEmpty(map, StringDecoder.decode(new byte[]{}, 122));
        String deviceTotalSpace = StringDecoder.decode(new byte[]{}, 82) + DeviceInfo.getMapValueOrEmpty(map, StringDecoder.decode(new byte[]{}, 54));
        // Formats System.currentTimeMillis at the moment of the call, using a decoded pattern.
        String currentTime = StringDecoder.decode(new byte[]{},218) + DeviceInfo.formatDate(System.currentTimeMillis(), StringDecoder.decode(new byte[]{}, 8));
    }
}
