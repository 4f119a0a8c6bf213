/* Stand-in for the billing SDK's parsed account answer (not in the first commit): what the parser sets. */
package com.vivo.unionsdk.sdkimpl;

import com.vivo.unionsdk.network.DataResult;

public class ParsedData extends DataResult {
    private String userName;
    private String token;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
