/*
 * Builds an ad-config request carrying the given posId and the screen orientation, and parses the
 * response with AdInfoParser. call() runs that request through HttpRequestTask and returns the
 * resulting AdInfo. The optional listener hears either that AdInfo or the RequestException's code
 * and message.
 */
package com.vivo.mobilead.network;

import com.vivo.mobilead.model.AdInfo;
import com.vivo.mobilead.model.RequestUrls;
import com.vivo.mobilead.parser.AdInfoParser;
import com.vivo.mobilead.util.AdUtils;

import java.util.HashMap;
import java.util.concurrent.Callable;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class AdRequestTask implements Callable<AdInfo> {

    private EncryptedConfigRequest request;
    private ModelListener listener;

    public AdRequestTask(String posId, ModelListener listener){
        this.listener = listener;

        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecryptor.decode(new byte[]{}, 7), posId);
        String oriental = String.valueOf(AdUtils.getOrientation());
        map.put(StringDecoder.decode(new byte[]{}, 247), oriental);

        // The request is built once here, so every call() reuses the orientation read at
        // construction time.
        request = new EncryptedConfigRequest(2, RequestUrls.adConfigUrl(), map, null, new AdInfoParser());
    }

    @Override
    public AdInfo call() throws Exception {

        HttpRequestTask task = new HttpRequestTask(request);

        // Only RequestException is turned into a null result; any other exception from execute
        // propagates to the caller of call().
        try {
            AdInfo adInfo = (AdInfo) task.execute();
            if (listener != null){
                listener.onSuccess(adInfo);
            }
            return adInfo;
        } catch (RequestException e) {
            if (listener != null){
                listener.onError(e.getErrorCode(), e.getErrorMsg());
            }
            return null;
        }
    }

}
