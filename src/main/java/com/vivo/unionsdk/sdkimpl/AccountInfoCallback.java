/*
 * Maps a JSON object to a ParsedData holding a user name and a token, each read through
 * JsonUtils.getString under a key from StringDecryptor. GameSdkImpl.queryRealNameInfo hands a new
 * instance to HttpRequest.request as its parser, and ignorResultCodeCheck answers true on every
 * call.
 */
package com.vivo.unionsdk.sdkimpl;

import org.json.JSONObject;

import com.vivo.unionsdk.network.BaseParser;
import com.vivo.unionsdk.network.DataResult;
import com.vivo.unionsdk.utils.JsonUtils;

import app.crypto.strings.StringDecryptor;

public class AccountInfoCallback extends BaseParser {
    public final GameSdkImpl owner;

    public AccountInfoCallback(GameSdkImpl owner) { this.owner = owner; }

    @Override
    public DataResult parseData(JSONObject data) {
        ParsedData result = new ParsedData();
        result.setUserName(JsonUtils.getString(data, StringDecryptor.decryptString(new byte[]{}, 255)));
        result.setToken(JsonUtils.getString(data, StringDecryptor.decryptString(new byte[]{}, 111)));
        return result;
    }

    @Override
    public boolean ignorResultCodeCheck() {
        return true;
    }
}
