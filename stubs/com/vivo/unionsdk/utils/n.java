/* Stand-in for the billing SDK's URL helper under its obfuscated name (not in the first commit). */
package com.vivo.unionsdk.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class n {
    private n() {}

    /** The address encoded to go in a request header. */
    public static String 始(String url) throws UnsupportedEncodingException {
        return URLEncoder.encode(url, "UTF-8");
    }
}
