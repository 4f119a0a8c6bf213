/*
 * Runs on the main looper to hand one channel string to every callback waiting in ChannelManager,
 * then empties the list so each is answered once.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.Logger;

import app.crypto.strings.StringDecryptor;

public class ChannelNotifyTask implements Runnable {
    public final String channel;
    public final ChannelManager owner;

    public ChannelNotifyTask(ChannelManager owner, String channel) {
        this.owner = owner;
        this.channel = channel;
    }

    @Override
    public void run() {
        // Null becomes the empty string; status 1 overrides both with the manager's stored
        // channel, so even a null argument delivers the cached value.
        String ch = channel != null ? channel : "";
        if (ChannelManager.getStatus(owner) == 1) {
            ch = ChannelManager.peekChannelInfo(owner);
        }
        for (int i = 0; i < ChannelManager.getCallbacks(owner).size(); i++) {
            ((ChannelInfoCallback) ChannelManager.getCallbacks(owner).get(i)).onReadResult(ch);
        }
        // Clearing afterwards means a later registerCallback starts from an empty list and
        // triggers its own notification.
        ChannelManager.getCallbacks(owner).clear();
        String msg = StringDecryptor.decrypt(new byte[]{}, 128) + ch;
        Logger.info(StringDecryptor.decrypt(new byte[]{}, 52), msg);
    }
}
