/* Stand-in for the channel reader that asks the store app (the store app is not here): it knows no channel. */
package com.vivounion.ic.channelreader;

import android.content.Context;

import com.vivo.unionsdk.open.ChannelInfoCallback;

public final class NetChannelReader {
    private NetChannelReader() {}

    public static void getChannelInfo(Context context, String packageName, ChannelInfoCallback callback) {
        callback.onReadResult("");
    }
}
