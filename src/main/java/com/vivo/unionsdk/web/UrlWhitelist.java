/*
 * Decides whether a URL may receive the SDK's cookies. isTrustedUrl rejects empty URLs and those
 * without one of two decoded prefixes, then passes a list of two decoded domains to hostMatches,
 * turning any exception into false. hostMatches replaces listed characters using escapeMap, parses
 * the result with java.net.URI and compares the host to each domain by suffix. escapeMap is filled
 * once in the static initializer and only read afterwards.
 */
package com.vivo.unionsdk.web;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.Logger;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public final class UrlWhitelist {
    
    /**
     * Maps ten characters to replacement strings that escapeUrl substitutes before URI parsing.
     */
    private static final HashMap escapeMap;
    
    static {
        HashMap<Object, Object> escapeMap2 = new HashMap<>();
        escapeMap = escapeMap2;
        escapeMap2.put('|', StringDecoder.decodeString(new byte[]{}, 27));
        escapeMap.put('>', StringDecoder.decodeString(new byte[]{}, 88));
        escapeMap.put('<', StringDecoder.decodeString(new byte[]{}, 169));
        escapeMap.put('%', StringDecryptor.decryptString(new byte[]{}, 137));
        escapeMap.put('{', StringDecryptor.decryptString(new byte[]{}, 245));
        escapeMap.put('}', StringDecryptor.decryptString(new byte[]{}, 169));
        escapeMap.put('^', StringDecoder.decodeString(new byte[]{}, 171));
        escapeMap.put('`', StringDecoder.decodeString(new byte[]{}, 145));
        escapeMap.put(' ', StringDecoder.decodeString(new byte[]{}, 15));
        escapeMap.put('\"', StringDecryptor.decryptString(new byte[]{}, 67));
    }

    public static boolean isTrustedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Only URLs starting with one of these two decoded prefixes go on to host parsing.
        if (!url.startsWith(StringDecryptor.decryptString(new byte[]{}, 120)) && !url.startsWith(StringDecryptor.decryptString(new byte[]{}, 245))) {
            return false;
        }
        // Rebuilt on every call with exactly two entries.
        ArrayList trustedDomains = new ArrayList();
        trustedDomains.add(StringDecoder.decodeString(new byte[]{}, 108));
        trustedDomains.add(StringDecoder.decodeString(new byte[]{}, 255));
        try {
            return hostMatches(url, trustedDomains);
        } catch (Exception e) {
            Logger.e(StringDecryptor.decryptString(new byte[]{}, 225), StringDecryptor.decryptString(new byte[]{}, 171), e);
            return false;
        }
    }

    // Checks whether the URL's host, with a prefix added, ends with one of the given domains.
    public static boolean hostMatches(String url, ArrayList domains) throws URISyntaxException {
        // A third prefix check, so a URL that passed isTrustedUrl can still be rejected here.
        if (!url.startsWith(StringDecryptor.decryptString(new byte[]{}, 223))) {
            return false;
        }
        URI uri = new URI(escapeUrl(url));
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String prefixedHost = StringDecryptor.decryptString(new byte[]{}, 222) + host;
        Iterator it = domains.iterator();
        while (it.hasNext()) {
            String domain = (String) it.next();
            if (!domain.startsWith(StringDecoder.decodeString(new byte[]{}, 137))) {
                domain = StringDecoder.decodeString(new byte[]{}, 40) + domain;
            }
            // Matching is by suffix only, and a domain shorter than two characters never matches,
            // even when the suffix fits.
            if (prefixedHost.endsWith(domain) && domain.length() >= 2) {
                return true;
            }
        }
        return false;
    }

    // Replaces every character listed in escapeMap with its mapped string before URI parsing.
    private static String escapeUrl(String url) {
        // Characters not in escapeMap are copied unchanged, so only mapped characters change the
        // length; an empty URL gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char charAt = url.charAt(i);
            HashMap map = escapeMap;
            if (map.containsKey(Character.valueOf(charAt))) {
                sb.append((String) map.get(Character.valueOf(charAt)));
            } else {
                sb.append(charAt);
            }
        }
        return sb.toString();
    }
}
