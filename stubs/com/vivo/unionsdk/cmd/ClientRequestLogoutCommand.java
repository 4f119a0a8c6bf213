/* Stand-in for a billing SDK command to the store app (not in the first commit): log the player out. */
package com.vivo.unionsdk.cmd;

public class ClientRequestLogoutCommand extends BaseCommand {
    public void setCommandParams(int reason) {
        put("reason", reason);
    }
}
