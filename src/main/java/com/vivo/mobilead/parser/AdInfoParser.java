/*
 * Turns a server response into an AdInfo: it reads a result code and a message, logs both, and on
 * code 1 hands the nested object to AdManager.parseAdInfo. Any other code becomes a
 * RequestException whose code and message are derived from the server's code and msg through
 * ErrorCodes. A null input returns null without logging.
 */
package com.vivo.mobilead.parser;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.model.AdInfo;
import com.vivo.mobilead.network.RequestException;
import com.vivo.mobilead.unified.base.errorcode.ErrorCodes;
import com.vivo.mobilead.util.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AdInfoParser extends BaseParser {
    @Override
    public Object parseResponse(JSONObject data) throws RequestException, JSONException {

        AdInfo adInfo = null;
        if (data != null) {
            LogHelper.logInfo(StringDecoder.decode(new byte[]{}, 142), StringDecryptor.decryptString(new byte[]{}, 1) + data);
            int code = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 243), data);
            String msg = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 128), data);

            String log = StringDecoder.decode(new byte[]{}, 55) + code + StringDecoder.decode(new byte[]{}, 239) + msg;
            LogHelper.logInfo(StringDecoder.decode(new byte[]{}, 5), log);

            // Only 1 counts as success; if the nested object is missing, that is logged and null
            // is still passed to parseAdInfo.
            if (code == 1) {

                JSONObject rdata = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 218), data);
                if (rdata == null) {
                    LogHelper.logInfo(StringDecoder.decode(new byte[]{}, 89), StringDecoder.decode(new byte[]{}, 99));
                } else {
                    LogHelper.logInfo(StringDecryptor.decryptString(new byte[]{}, 253), StringDecryptor.decryptString(new byte[]{}, 217));
                }
                adInfo = AdManager.getInstance().parseAdInfo(rdata);
            } else {
                // Thrown instead of returning, so callers handle a failed server result on the
                // same path as a network failure.
                throw new RequestException(ErrorCodes.parseFirstShiftedCode(code), ErrorCodes.getMessageOrDefault(code, msg));
            }
        }
        return adInfo;
    }
}
