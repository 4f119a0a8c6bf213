/* Stand-in for the billing SDK's URL parameter helpers (not in the first commit). */
package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.net.Uri;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ParamUtils {
    private ParamUtils() {}

    public static String buildUrl(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url == null ? "" : url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    public static String appendParams(String url, HashMap<String, String> params) {
        return buildUrl(url, params);
    }

    public static Map<String, String> parseParams(String url) {
        Map<String, String> params = new HashMap<>();
        Uri uri = Uri.parse(url == null ? "" : url);
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    /** The first key and value of the parameters, or an empty pair. */
    public static String[] firstPair(HashMap<String, String> params) {
        Iterator<Map.Entry<String, String>> entries = params.entrySet().iterator();
        if (!entries.hasNext()) {
            return new String[0];
        }
        Map.Entry<String, String> first = entries.next();
        return new String[]{first.getKey(), first.getValue()};
    }

    public static void addCommonParams(Activity activity, Map<String, String> params) {
        params.put("packageName", activity.getPackageName());
    }
}
