package app.sdk.vivo.auth.account;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import app.sdk.base.core.api.account.listener.Describable;

/**
 * 认证信息类
 */
public class AuthInfo implements Describable {
    public String launched;
    public String dialogDisplayed;
    public String firstLaunchTime;

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, 41)
                + launched + "'"
                + StringDecryptor.decode(new byte[]{}, 108) + firstLaunchTime + "'"
                + StringDecoder.decode(new byte[]{}, 205) + dialogDisplayed + "'}";
    }

    public void setLaunched(String launched) {
        this.launched = launched;
    }

    public void setDialogDisplayed(String dialogDisplayed) {
        this.dialogDisplayed = dialogDisplayed;
    }

    public void setFirstLaunchTime(String firstLaunchTime) {
        this.firstLaunchTime = firstLaunchTime;
    }
}
