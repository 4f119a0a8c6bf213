/* Stand-in for a billing SDK command to the store app (not in the first commit): the game has started. */
package com.vivo.unionsdk.cmd;

public class ClientLaunchCommand extends BaseCommand {
    public void setParams(String channelInfo, String sdkVersion) {
        put("channel", channelInfo);
        put("sdkVersion", sdkVersion);
    }
}
