/* Stand-in for a channel-reader result (the channel readers aren't here): a channel, or why none was read. */
package com.vivounion.ic.channelunit.item;

public class ChannalInfo {
    public Exception mException;
    private final String channel;

    public ChannalInfo(String channel, Exception exception) {
        this.channel = channel;
        this.mException = exception;
    }

    public boolean isRight() {
        return channel != null && mException == null;
    }

    public String getChannel() {
        return channel;
    }
}
