/* Stand-in for the billing SDK's parsed channel answer (not in the first commit). */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.network.DataResult;

public class ChannelParseResult extends DataResult {
    private String channel;
    private String name;
    private boolean valid;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
