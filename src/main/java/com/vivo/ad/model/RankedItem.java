/*
 * Holds a sort order, a rank and a label read from a JSONObject. Comparable orders instances by
 * rank alone, so sorting a list of them puts lower ranks first.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import app.core.crypto.strings.decode.StringDecoder2;
import app.core.crypto.strings.decode.StringDecoder3;

public class RankedItem implements Comparable<RankedItem>, Serializable {

    private int sortOrder;
    private int rank;
    private String label;

    public RankedItem(JSONObject json) {
        sortOrder = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 118), json);
        rank = JsonParserUtil.getInt(StringDecoder3.decode(new byte[]{}, 64), json);
        label = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 144), json);
    }

    public int getRank() {
        return rank;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return StringDecoder2.decode(new byte[]{}, 149) + sortOrder +
                StringDecoder3.decode(new byte[]{}, 128) + rank + "'" +
                StringDecoder3.decode(new byte[]{}, 71) + label + "'}";
    }

    @Override
    public int compareTo(RankedItem rankedItem) {
        // The result is negative when this rank is lower: ranks 2 and 5 give -3, so this item
        // sorts first. sortOrder and label play no part in the comparison.
        return this.getRank() - rankedItem.getRank();
    }
}
