/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). The ad config that the config server answers, as its parser reads it.
 * Its ad-type keys, position strategies and timeouts per ad type stay empty: their keys aren't known here. */
package com.vivo.mobilead.model;

import com.vivo.ad.model.AdKeyConfig;
import com.vivo.ad.model.AdStrategy;
import com.vivo.mobilead.parser.JsonParser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdInfo {
    /** The load timeout of an ad type the config names none for, in ms: the SDK's most common one (AdSelector). */
    public static final long DEFAULT_TIMEOUT = 3000;

    private final JSONObject data;
    public JsonParser.State state;
    public List<AdKeyConfig> keyConfigs = new ArrayList<>();
    public HashMap<String, List<AdStrategy>> strategyMap = new HashMap<>();
    public HashMap<Integer, Long> timeoutMap = new HashMap<>();

    public AdInfo(JSONObject data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
