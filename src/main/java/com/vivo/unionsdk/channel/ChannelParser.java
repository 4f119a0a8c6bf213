/*
 * Maps the channel check reply's JSON into a ChannelParseResult holding the channel, a name and a
 * validity flag; only the name is read as optional.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.network.BaseParser;
import com.vivo.unionsdk.network.DataResult;
import com.vivo.unionsdk.utils.JsonUtils;

import org.json.JSONObject;

import app.crypto.strings.StringDecoder;

public final class ChannelParser extends BaseParser {

    @Override
    public DataResult parseData(JSONObject data) {
        ChannelParseResult r = new ChannelParseResult();
        r.setChannel(JsonUtils.getString(data, StringDecoder.decode(new byte[]{}, 248)));
        r.setName(JsonUtils.getOptString(data, StringDecoder.decode(new byte[]{}, 196)));
        r.setValid(JsonUtils.getBoolean(data, StringDecoder.decode(new byte[]{}, 93)));
        return r;
    }

}
