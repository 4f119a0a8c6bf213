/* Stand-in for the billing SDK's channel answer handler (not in the first commit): hands the channel on, or fails. */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.network.DataLoadCallback;
import com.vivo.unionsdk.network.DataResult;
import com.vivo.unionsdk.network.LoadError;

public class ChannelResponseHandler implements DataLoadCallback {
    private static final int READ = 0;
    private static final int FAILED = 1;
    private final ChannelManager.ChannelReadCallback callback;

    public ChannelResponseHandler(ChannelManager.ChannelReadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDataLoadFailed(LoadError error) {
        callback.onResult(FAILED, null);
    }

    @Override
    public void onDataLoadSucceeded(DataResult result) {
        ChannelParseResult channel = (ChannelParseResult) result;
        if (channel.isValid()) {
            callback.onResult(READ, channel.getChannel());
        } else {
            callback.onResult(FAILED, null);
        }
    }
}
