/*
 * Builds a request whose params start with device info, and turns the response body into JSON for
 * an optional parser. getResult builds the final URL once and caches it. For method 1 the params
 * go into the URL, which is encrypted and signed, with a signed plain URL as the fallback when
 * encryption throws. For other methods, signed values are merged into the param map, a signature
 * is added, and key fields are removed. Whether encryption failed decides whether the request is
 * cacheable.
 */
package com.vivo.mobilead.network;

import android.text.TextUtils;

import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.EncryptUtils;
import com.vivo.mobilead.util.LogHelper;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.parser.BaseParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class EncryptedConfigRequest extends BaseRequest {

    /**
     * Public and changed by getResult, which adds signature entries and may remove key fields, so
     * its contents differ before and after the URL is built.
     */
    public HashMap<String, String> params;
    /**
     * Empty until getResult first runs, and then reused so params are signed only once.
     */
    private String cachedResult;
    private BaseParser parser;

    public EncryptedConfigRequest(int method, String url, HashMap<String, String> params, RequestCallback callback, BaseParser parser) {
        super(method, url, callback);
        this.params = params;
        this.parser = parser;
        setNeedEncrypt(true);
        // A null map is replaced with an empty one, so addDeviceInfo and the later putAll and
        // remove calls always have a map to work on.
        if (this.params == null) {
            this.params = new HashMap<String, String>();
        }
        RequestParams.addDeviceInfo(this.params);
    }

    @Override
    public Object parseResponse(HttpResponse response) throws RequestException {
        try {
            byte[] data;
            try {
                data = HttpUtils.readStream(response.stream);
            } catch (IOException e) {
                e.printStackTrace();
                // A read failure leaves an empty body, so the request goes on to the JSON step
                // instead of stopping here.
                data = new byte[0];
            }
            String result = HttpUtils.extractParam(response.headers, StringDecryptor.decryptString(new byte[] {}, 121));
            // The charset name comes from a response header. An unknown name throws
            // UnsupportedEncodingException, which is caught below and ends in error 402121.
            String json = new String(data, result);
            JSONObject jsonObject = null;
            try {
                json = HttpUtils.passThrough(json);
                jsonObject = new JSONObject(json);
                LogHelper.logInfo(StringDecoder.decode(new byte[] {}, 89), StringDecoder.decode(new byte[] {}, 252) + json);
            } catch (JSONException e) {
                LogHelper.logError(StringDecryptor.decryptString(new byte[] {107, 102, 43, 76, 52, 112, 98, 118, 118, 100, 105, 112, 51, 76, 110, 75, 118, 103, 61, 61, 10}, 212), StringDecryptor.decryptString(new byte[] {}, 83), e);
                // Malformed JSON is reported as 402120, and any other failure in this step as
                // 402121.
                throw new RequestException(402120, StringDecoder.decode(new byte[] {}, 155));
            } catch (Exception e) {
                LogHelper.logError(StringDecryptor.decryptString(new byte[] {53, 73, 114, 43, 108, 43, 79, 97, 121, 75, 51, 99, 113, 99, 121, 47, 121, 119, 61, 61, 10}, 161), StringDecryptor.decryptString(new byte[] {}, 126), e);
                throw new RequestException(402121, StringDecoder.decode(new byte[] {}, 75));
            }
            // Without a parser the result is null, even when the JSON parsed. A JSONException
            // thrown by the parser is caught below.
            return parser != null ? parser.parse(jsonObject) : null;
        } catch (JSONException e) {
            LogHelper.logError(StringDecryptor.decryptString(new byte[] {}, 228), StringDecryptor.decryptString(new byte[] {}, 224), e);
        } catch (UnsupportedEncodingException e) {
            LogHelper.logError(StringDecryptor.decryptString(new byte[] {}, 60), StringDecryptor.decryptString(new byte[] {}, 233), e);
        }
        // Only the logging catch blocks reach this line, so every caught failure still ends in a
        // RequestException.
        throw new RequestException(402121, StringDecryptor.decryptString(new byte[] {}, 42));
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getResult() {
        if (TextUtils.isEmpty(cachedResult)) {
            boolean encrypt = true;
            EncryptUtils encryptUtils = EncryptUtils.getInstance();
            String requestUrl = super.getResult();
            // Method 1 puts all params into the URL. Other methods keep the URL as it is and send
            // the param map.
            if (getMethod() == 1) {
                // parameters go into the url
                requestUrl = RequestParams.fillParams(requestUrl, params);
                String encryptedUrl;
                // encrypt ends up false only when encryption throws. When encryption is not
                // needed, it stays true.
                if (isNeedEncrypt()) {
                    try {
                        encryptedUrl = encryptUtils.encrypt(requestUrl, encryptUtils.getKey());
                        encrypt = true;
                    } catch (Throwable e) {
                        VOpenLog.w(StringDecryptor.decryptString(new byte[] {}, 57), StringDecryptor.decryptString(new byte[] {}, 206) + e.getMessage());
                        encryptedUrl = "";
                        encrypt = false;
                    }
                } else {
                    encryptedUrl = "";
                    encrypt = true;
                }
                String resultUrl;
                // Used when encryption is off or failed. Only the plain URL is signed and it gets
                // the signature appended.
                if (!isNeedEncrypt() || !encrypt) {
                    String keyEchoIp = HttpUtils.combineAndSign(requestUrl, true, "", false);
                    resultUrl = HttpUtils.appendParam(requestUrl, StringDecoder.decode(new byte[] {}, 157), keyEchoIp);

                } else {
                    // The signature is computed from both the plain and the encrypted URL, then
                    // appended to the encrypted one.
                    String echo = HttpUtils.combineAndSign(requestUrl, false, encryptedUrl, false);
                    resultUrl = HttpUtils.appendParam(encryptedUrl, StringDecoder.decode(new byte[] {}, 234), echo);
                }
                LogHelper.logInfo(StringDecryptor.decryptString(new byte[] {}, 106), StringDecoder.decode(new byte[] {}, 91) + resultUrl);
                cachedResult = resultUrl;
            } else {
                cachedResult = requestUrl;
                if (isNeedEncrypt()) {
                    try {
                        byte[] key = encryptUtils.getKey();
                        String[] keys = RequestParams.getKeys();
                        Map<String, String> allParams = RequestParams.filterParams(params, keys);
                        Map<String, String> signParams = encryptUtils.signParams(allParams, key);
                        // A null or empty result leaves params unchanged.
                        if (signParams != null && signParams.size() > 0) {
                            params.putAll(signParams);
                        }
                    } catch (Throwable e) {
                        // After a failure the key fields are kept in plain form, because removal
                        // below requires encrypt.
                        encrypt = false;
                        ReportManager.getInstance().reportException(e);
                        VOpenLog.w(StringDecoder.decode(new byte[] {}, 104), StringDecoder.decode(new byte[] {}, 40) + e.getMessage());
                    }
                }
                HttpUtils.addSignatureToParams(cachedResult, params);
                if (isNeedEncrypt() && encrypt) {
                    String[] keys = RequestParams.getKeys();
                    for (String key : keys) {
                        params.remove(key);
                    }
                }

            }
            // Cacheable only when encryption succeeded or was never needed. A failed attempt makes
            // the request non-cacheable.
            setCacheable(encrypt);
        }
        return cachedResult;
    }
}
