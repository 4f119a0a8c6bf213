/*
 * Holds the username, auth token and open ID from a vivo login, filled through setters when a
 * login succeeds. toString joins the three values with decoded label text, each value closed by a
 * quote.
 */
package app.sdk.vivo.auth.account;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import app.sdk.base.core.api.account.listener.Describable;

/**
 * 认证信息类
 */
public class StringDecoder3 implements Describable {
    public String username;
    public String authToken;
    public String openId;

    @Override
    public String toString() {
        // The output order is username, then openId, then authToken.
        return StringDecoder.decode(new byte[]{}, 41)
                + username + "'"
                + StringDecryptor.decode(new byte[]{}, 108) + openId + "'"
                + StringDecoder.decode(new byte[]{}, 205) + authToken + "'}";
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
