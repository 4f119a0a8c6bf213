/*
 * Turns a list response into a List of AdModel, one per element of the response's array, each
 * built by the AdModel constructor from its JSON object. A code other than 1 throws a
 * RequestException, and one specific code for one category and variant pair first switches the
 * exit float off. A null input, or a success response without the array, ends in RequestException
 * 402121.
 */
package com.vivo.mobilead.parser;

import com.vivo.ad.model.AdModel;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.network.RequestException;
import com.vivo.mobilead.unified.base.errorcode.ErrorCodes;
import com.vivo.mobilead.unified.exitFloat.ExitFloatManager;
import com.vivo.mobilead.util.LogHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AdListParser extends BaseParser {

    /**
     * Set by the caller and read only to match the exit-float case.
     */
    private int category, variant;

    public AdListParser(int category, int variant) {
        this.category = category;
        this.variant = variant;
    }

    @Override
    public Object parseResponse(JSONObject data) throws RequestException, JSONException {
        if (data != null) {
            int code = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 203), data);
            String msg = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 91), data);

            String log = StringDecoder.decode(new byte[]{}, 170) + code
                    + StringDecryptor.decryptString(new byte[]{}, 227) + msg;
            LogHelper.logInfo(StringDecryptor.decryptString(new byte[]{}, 37), log);

            if (code == 1) {
                JSONArray dataArray = JsonParserUtil.getJSONArray(StringDecryptor.decryptString(new byte[]{}, 215), data);
                List<AdModel> adModels = new ArrayList<>();
                if (dataArray != null) {
                    // An element that is not a JSON object makes getJSONObject throw
                    // JSONException, which aborts the whole list.
                    for (int i = 0; i < dataArray.length(); i++) {
                        AdModel adModel = new AdModel(dataArray.getJSONObject(i));
                        adModels.add(adModel);
                    }

                    // An empty array returns an empty list rather than an error.
                    return adModels;
                }
            } else {
                // 特定错误码时关闭退出浮层
                if (code == 20240401 && category == 5 && variant == 43) {
                    // Turned off before the throw so the setting changes even though the call
                    // fails; code 20240401 with category 5 and variant 43 disables it, while the
                    // same code with variant 42 only throws.
                    ExitFloatManager.getInstance().setEnabled(false);
                }
                throw new RequestException(ErrorCodes.parseFirstShiftedCode(code), ErrorCodes.getMessageOrDefault(code, msg));
            }
        }

        // Reached when data is null or when code 1 arrives without the array.
        throw new RequestException(402121, StringDecryptor.decryptString(new byte[]{}, 210));
    }
}
