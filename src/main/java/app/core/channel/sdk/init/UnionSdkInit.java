package app.core.channel.sdk.init;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import app.asset.cipher.Logger;
import app.core.common.util.privacy.PrivacyState;
import app.crypto.strings.StringDecryptor;

public class UnionSdkInit {

    public boolean launched = false;
    public boolean firstLaunchTime;


    public static UnionSdkInit getInstance() {
        return CacheItemEntry.getInstance();
    }

    public boolean isLaunched() {
        return launched;
    }

    public void init(Context context, String appKey) {
        if (!TextUtils.isEmpty(appKey) && !this.launched) {
            this.launched = true;
            boolean privacyPassed = PrivacyState.getInstance().hasPrivacyPassed();
            this.firstLaunchTime = privacyPassed;
            String str = StringDecryptor.decryptString(new byte[]{}, 97) + privacyPassed;
            Logger.d2(StringDecryptor.decryptString(new byte[]{}, 202), str);
            VivoConfigInfo vivoConfigInfo = new VivoConfigInfo();
            vivoConfigInfo.setPassPrivacy(privacyPassed);
            VivoUnionSDK.initSdk(context, appKey, false, vivoConfigInfo);
        }
    }

    public boolean isFirstLaunch() {
        return this.firstLaunchTime;
    }

    // Holder for the shared instance
    public static final class CacheItemEntry {
        public static UnionSdkInit INSTANCE = new UnionSdkInit();

        public static UnionSdkInit getInstance() {
            return INSTANCE;
        }
    }
}
