/*
 * Sends HTTP GET pings for ad clicks. Both public methods resolve a URL, either from a JSON field
 * or from the ad info's ping URL, and pass it to reportUrl, which drops empty URLs before calling
 * HttpGetUtil.get.
 */
package com.qq.e.comm.plugin.util;

import android.text.TextUtils;

import com.qq.e.comm.plugin.ad.AdContext;
import com.qq.e.comm.plugin.model.BaseAdInfo;

import org.json.JSONObject;

import app.crypto.strings.decoder.impl.StringDecoder3;

public class ClickReporter {

    public static void reportFromJson(AdContext adContext, JSONObject conversionUrlJO) {
        if (adContext != null && conversionUrlJO != null) {
            // Mode 1 skips the report. For other modes a missing field gives optString's empty
            // default, which reportUrl then ignores.
            if (adContext.getMode() != 1) {
                String url = conversionUrlJO.optString(StringDecoder3.decryptString(new byte[]{}, 244));
                reportUrl(url);
            }
        }
    }

    public static void reportAdInfo(BaseAdInfo info) {
        if (info != null) {
            if (info.isPingUrlEnabled()) {
                reportUrl(info.getPingUrl());
            }
        }
    }

    private static void reportUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            HttpGetUtil.get(url, true);
        }
    }
}
