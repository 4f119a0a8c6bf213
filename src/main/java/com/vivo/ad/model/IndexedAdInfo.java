/*
 * Lets the NamedCount constructor read the JSON first, then reads one more integer, which defaults
 * to 0 when the key is absent.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

import app.crypto.core.strings.codec.StringDecoder3;

public class IndexedAdInfo extends NamedCount {

    private int count2;

    public IndexedAdInfo(JSONObject jsonObject) {
        super(jsonObject);
        this.count2 = JsonParserUtil.getInt(StringDecoder3.dbHelper(new byte[]{}, 203), jsonObject, 0);
    }

    public int getCount2() {
        return count2;
    }
}
