/*
 * Holds one shared instance that starts the vivo union SDK at most once per process, gated by a
 * non-empty app key. init reads the app's privacy-consent state and hands it to the SDK config.
 * The captured value can later be read through isPrivacyPassed.
 */
package app.core.channel.sdk.init;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import app.asset.cipher.Logger;
import app.core.common.util.privacy.PrivacyState;
import app.crypto.strings.StringDecryptor;

public class StringDecoder2 {

    /**
     * Set before the SDK call, so any later init call skips the whole body.
     */
    public boolean initialized = false;
    public boolean privacyPassed;


    public static StringDecoder2 getInstance() {
        return CacheItemEntry.getInstance();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void init(Context context, String appKey) {
        // TextUtils.isEmpty is true for null or "", and then nothing happens and the flag stays
        // false, so a later call with a real key still initializes.
        if (!TextUtils.isEmpty(appKey) && !this.initialized) {
            this.initialized = true;
            // Read once here; later consent changes are not reflected in isPrivacyPassed or in the
            // SDK config.
            boolean privacyPassed = PrivacyState.getInstance().hasPrivacyPassed();
            this.privacyPassed = privacyPassed;
            String str = StringDecryptor.decryptString(new byte[]{}, 97) + privacyPassed;
            Logger.d2(StringDecryptor.decryptString(new byte[]{}, 202), str);
            VivoConfigInfo vivoConfigInfo = new VivoConfigInfo();
            vivoConfigInfo.setPassPrivacy(privacyPassed);
            VivoUnionSDK.initSdk(context, appKey, false, vivoConfigInfo);
        }
    }

    public boolean isPrivacyPassed() {
        return this.privacyPassed;
    }

    // Holder for the shared instance
    public static final class CacheItemEntry {
        /**
         * Created eagerly when the holder class is first loaded, which happens on the first
         * getInstance call.
         */
        public static StringDecoder2 INSTANCE = new StringDecoder2();

        public static StringDecoder2 getInstance() {
            return INSTANCE;
        }
    }
}
