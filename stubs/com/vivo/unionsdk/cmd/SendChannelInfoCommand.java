/* Stand-in for a billing SDK command to the store app (not in the first commit). */
package com.vivo.unionsdk.cmd;

public class SendChannelInfoCommand extends BaseCommand {
    public void setParams(String value) {
        put("value", value);
    }
}
