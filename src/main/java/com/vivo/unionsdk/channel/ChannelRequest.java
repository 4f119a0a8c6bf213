/*
 * Sends the channel check: the SDK channel and package name go as parameters, and ChannelParser
 * with ChannelResponseHandler turn the reply into a ChannelReadCallback call.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.network.HttpRequest;

import java.util.HashMap;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ChannelRequest {


    public static void requestChannel(String packageName, String sdkChannel, ChannelManager.ChannelReadCallback callback) {
        HashMap params = new HashMap();
        params.put(StringDecoder.decode(new byte[]{}, 30), sdkChannel);
        params.put(StringDecryptor.decrypt(new byte[]{}, 253), packageName);
        ChannelResponseHandler handler = new ChannelResponseHandler(callback);
        ChannelParser parser = new ChannelParser();
        String url = StringDecoder.decode(new byte[]{}, 236);
        // The outcome arrives through the handler, not a return value, so callers learn it only
        // via the callback.
        HttpRequest.request(url, params, handler, parser);
    }

}
