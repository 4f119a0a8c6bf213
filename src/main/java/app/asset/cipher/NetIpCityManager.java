/*
 * Fetches network details once and keeps them in MmkvStore. requestIpCity checks one stored value,
 * and only when it is empty does it start an asynchronous GET. The callback parses the packet's
 * tag as JSON and stores three fields, which the code names ip, cityName and cityCode. getCachedIp
 * and getCachedCity read stored values back and give an empty string when none is present. The
 * singleton holds no state of its own, since all data lives in MmkvStore.
 */
package app.asset.cipher;

import android.text.TextUtils;

import org.json.JSONObject;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import app.analytics.HttpApi;
import app.analytics.HttpClientManager;
import app.analytics.Packet;

public class NetIpCityManager {
    public static String TAG = "NetIpCityUtils";
    public static NetIpCityManager instance;

    /**
     * Creates the instance on the first call, and later calls return that same object.
     */
    public static NetIpCityManager getInstance() {
        if (instance == null) {
            instance = new NetIpCityManager();
        }
        return instance;
    }

    public String getCachedIp() {
        return MmkvStore.getString(StringDecoder.decode(new byte[]{}, 71), "");
    }

    public String getCachedCity() {
        return MmkvStore.getString(StringDecryptor.decode(new byte[]{}, 127), "");
    }

    // Requests the IP and city info only when nothing has been cached yet, then stores the result.
    public void requestIpCity() {
        // Any non-empty stored value skips the network request entirely.
        String cacheIp = MmkvStore.getString(StringDecryptor.decode(new byte[]{}, 68), "");
        if (TextUtils.isEmpty(cacheIp)) {
            HttpClientManager.getInstance().getAsync(StringDecryptor.decode(new byte[]{}, 121), null, new HttpApi.ResultCallback() {
                @Override
                public void onResult(Packet packet) {
                    // The response body is carried in the packet's tag, and an empty tag only logs
                    // a debug message.
                    if (!TextUtils.isEmpty(packet.getTag())) {
                        try {
                            JSONObject json = new JSONObject(packet.getTag());
                            // optString gives an empty string for an absent field, so missing
                            // fields are stored as empty rather than throwing.
                            String cityName = json.optString(StringDecryptor.decode(new byte[]{}, 124));
                            String ip = json.optString(StringDecryptor.decode(new byte[]{}, 62));
                            String cityCode = json.optString(StringDecoder.decode(new byte[]{}, 3));
                            MmkvStore.putString(StringDecryptor.decode(new byte[]{}, 57), ip);
                            MmkvStore.putString(StringDecryptor.decode(new byte[]{}, 60), cityName);
                            MmkvStore.putString(StringDecryptor.decode(new byte[]{}, 129), cityCode);
                            Logger.e2(NetIpCityManager.TAG, StringDecoder.decode(new byte[]{}, 221) + ip + StringDecryptor.decode(new byte[]{}, 9) + cityName + StringDecryptor.decode(new byte[]{}, 179) + cityCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.e2(NetIpCityManager.TAG, StringDecoder.decode(new byte[]{}, 33) + e.getMessage());
                        }
                        return;
                    }
                    Logger.d2(NetIpCityManager.TAG, StringDecoder.decode(new byte[]{}, 108));
                }
            }, StringDecryptor.decode(new byte[]{}, 172));
        }
    }
}
