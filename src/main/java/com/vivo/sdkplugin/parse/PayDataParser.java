/*
 * Reads pay parameters from a nested object in a server JSON response into a PayParams, using the
 * JsonUtils getters. When the nested object is absent, an empty PayParams comes back rather than
 * null. setValue, setExtra and setDetail are each called twice, once with a string and once with
 * an int, so what PayParams keeps depends on how it handles those overloads.
 */
package com.vivo.sdkplugin.parse;

import com.vivo.sdkplugin.data.PayParams;
import com.vivo.unionsdk.network.BaseParser;
import com.vivo.unionsdk.network.DataResult;
import com.vivo.unionsdk.utils.JsonUtils;

import org.json.JSONObject;

import app.crypto.strings.decode.runtime.StringDecoder2;
import app.crypto.strings.decode.runtime.StringDecoder3;

public class PayDataParser
        extends BaseParser {
    @Override
    public DataResult parseData(JSONObject paramJSONObject) {
        PayParams localPayParams = new PayParams();
        // The parameter is replaced by the nested object, so the top-level object can no longer be
        // reached below this line.
        paramJSONObject = JsonUtils.getJSONObject(paramJSONObject, StringDecoder3.decode(new byte[0],145));
        if (paramJSONObject != null) {
            localPayParams.setValue(JsonUtils.getString(paramJSONObject, StringDecoder2.decode(new byte[0],127)));
            localPayParams.setExtra(JsonUtils.getInt(paramJSONObject, StringDecoder3.decode(new byte[0],209)));
            localPayParams.setDetail(JsonUtils.getString(paramJSONObject, StringDecoder3.decode(new byte[0],251)));
            localPayParams.setDetail(JsonUtils.getInt(paramJSONObject, StringDecoder2.decode(new byte[0],22)));
            localPayParams.setValue(JsonUtils.getInt(paramJSONObject, StringDecoder2.decode(new byte[0],26)));
            localPayParams.setExtra(JsonUtils.getString(paramJSONObject, StringDecoder2.decode(new byte[0],233)));
            localPayParams.setNote(JsonUtils.getString(paramJSONObject, StringDecoder2.decode(new byte[0],68)));
        }
        return localPayParams;
    }
}
