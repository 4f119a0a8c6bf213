/* Stand-in for a billing SDK command to the store app (not in the first commit): log the player in. */
package com.vivo.unionsdk.cmd;

public class ClientLoginCommand extends BaseCommand {
    public void setCommandParams(String appKey, boolean silent) {
        put("appKey", appKey);
        put("silent", silent);
    }
}
