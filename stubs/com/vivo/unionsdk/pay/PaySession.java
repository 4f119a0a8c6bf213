/* Stand-in for the billing SDK's logged-in session (not in the first commit): who is logged in. */
package com.vivo.unionsdk.pay;

public class PaySession {
    private final String openId;
    private final String name;
    private final String sid;

    public PaySession(String openId, String name, String sid) {
        this.openId = openId;
        this.name = name;
        this.sid = sid;
    }

    public String getOpenId() {
        return openId;
    }

    public String getName() {
        return name;
    }

    public String getSid() {
        return sid;
    }
}
