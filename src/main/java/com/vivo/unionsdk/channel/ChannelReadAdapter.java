/*
 * Turns the server's check reply code into ChannelManager's status, then dispatches the channel to
 * waiting callbacks.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.SettingsStore;
import com.vivo.unionsdk.report.PayReporter;

import app.crypto.strings.StringDecoder;

public class ChannelReadAdapter implements ChannelManager.ChannelReadCallback {

    public final ChannelManager manager;


    public ChannelReadAdapter(ChannelManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int status, String channel) {
        // Reply 0 sets status 2 and reply 1 sets status 1; only reply 1 is persisted, which init()
        // reads back on a cache hit. Other codes reset status to 0 and are reported with the code.
        if (status == 0) {
            ChannelManager.setStatus(this.manager, 2);
        } else if (status == 1) {
            ChannelManager.setStatus(this.manager, 1);
            SettingsStore.getInstance(ChannelManager.getContext(manager)).setChannelStatus(status);
        } else {
            ChannelManager.setStatus(manager, 0);
            PayReporter.reportWithParams(ChannelManager.getContext(this.manager), StringDecoder.decode(new byte[]{}, 211), new String[]{String.valueOf(status)});
        }
        ChannelManager.dispatchResult(manager, channel);
    }


}
