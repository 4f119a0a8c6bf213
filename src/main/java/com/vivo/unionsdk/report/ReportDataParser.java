/*
 * Turns a report reply into a DataResult, copying the message and the code only when their keys
 * are present. A null input gives null rather than an empty result.
 */
package com.vivo.unionsdk.report;

import com.vivo.unionsdk.network.BaseParser;
import com.vivo.unionsdk.network.DataResult;

import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public final class ReportDataParser extends BaseParser {
    @Override
    public DataResult parseData(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        // A field that is absent from the JSON leaves the DataResult's default for that field
        // unchanged.
        DataResult dataResult = new DataResult();
        if (jsonObject.has(StringDecoder.decryptString(new byte[]{},123))) {
            dataResult.setMsg(jsonObject.getString(StringDecoder.decryptString(new byte[]{},216)));
        }
        if (jsonObject.has(StringDecryptor.decryptString(new byte[]{},239))) {
            // getInt throws JSONException if the value cannot be read as an int, and parseData
            // declares that exception so the caller receives it.
            dataResult.setCode(jsonObject.getInt(StringDecoder.decryptString(new byte[]{},31)));
        }
        return dataResult;
    }
}
