/*
 * Takes one array out of a server JSON response and hands it, as JSON text, to the shared
 * OrderManager. The manager turns that text into order objects and dispatches them. The parser
 * itself gives back no DataResult.
 */
package com.vivo.sdkplugin.order;

import com.vivo.unionsdk.network.BaseParser;
import com.vivo.unionsdk.network.DataResult;
import com.vivo.unionsdk.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.strings.decode.runtime.StringDecoder2;
import app.crypto.strings.decode.runtime.StringDecoder3;

public class MissOrderParser
        extends BaseParser {
    public final OrderManager manager;

    public MissOrderParser(OrderManager paramOrderManager) {
        this.manager = paramOrderManager;
    }

    @Override
    public DataResult parseData(JSONObject object) throws JSONException {
        JSONArray jsonArray = object.getJSONArray(StringDecoder2.decode(new byte[0],83));
        if (jsonArray == null) {
            Logger.e(StringDecoder3.decode(new byte[0],22), StringDecoder3.decode(new byte[0],159));
        } else {
            // The array is turned back into a string because dispatchMissOrders takes text and
            // parses it again itself.
            manager.dispatchMissOrders(jsonArray.toString());
        }
        return null;
    }
}
