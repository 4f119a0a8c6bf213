/*
 * Builds the query parameters for one ad request in the constructor and sends them only when
 * call() runs. All device and config lookups therefore happen at construction time, and the
 * network work happens on whatever thread executes the Callable. The map is wrapped in an
 * EncryptedConfigRequest aimed at RequestUrls.adRequestUrl() together with an AdListParser. call()
 * hands that request to HttpRequestTask, which returns the parsed ad list. Results go both to the
 * optional LoadCallback and to the caller: a list on success, or null after a RequestException.
 */
package com.vivo.mobilead.network;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.config.VivoParamsHelper;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.ScreenSize;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.mobilead.manager.ScreenInfoManager;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.model.RequestUrls;
import com.vivo.mobilead.parser.AdListParser;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.ConfigManager;
import com.vivo.mobilead.util.ProviderValueFetcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AdLoadTask implements Callable<List<AdModel>> {

    /**
     * Optional; call() checks it for null before each use.
     */
    private LoadCallback callback;
    /**
     * Built once in the constructor and reused by every call() invocation, so calling call() twice
     * sends the same parameters, including the token and screen size read at construction.
     */
    private EncryptedConfigRequest request;

    public AdLoadTask(String positionId, String sourceAppend, int adCount, int expectExposeTimeS, int p,
                      int videoSoundCtr, int orientation, Map<String, String> expressInfo,
                      HashMap<String, String> ext, LoadCallback callback, int expectType, int videoDuration, String token, String videoMd5, int videoLength, int width) {
        this.callback = callback;
        // Keys are decoded at runtime; a later put with an equal key replaces the earlier value,
        // so the order of the puts below decides which value is sent.
        HashMap<String, String> request = new HashMap<>();

        request.put(StringDecoder.decode(new byte[]{}, 189), positionId);
        request.put(StringDecryptor.decryptString(new byte[]{}, 85), token);
        // expressInfo entries are merged before the optional fields, so any field written further
        // down with a matching key overrides them.
        if (expressInfo != null) {
            request.putAll(expressInfo);
        }

        // -1 means no value: videoDuration 30 is sent as "30", while -1 adds nothing.
        if (videoDuration != -1) {
            String strVideoPolicy = String.valueOf(videoDuration);
            request.put(StringDecryptor.decryptString(new byte[]{}, 85), strVideoPolicy);
        }
        if(!TextUtils.isEmpty(videoMd5)){
            request.put(StringDecryptor.decryptString(new byte[]{}, 126), videoMd5);
        }
        // Zero means absent, so a videoLength of 0 is never sent.
        if(videoLength != 0){
            String strVideoDuration = String.valueOf(videoLength);
            request.put(StringDecoder.decode(new byte[]{}, 229), strVideoDuration);

        }
        // Width is always sent, even when it is 0 or negative.
        String s = String.valueOf(width);
        request.put(StringDecryptor.decryptString(new byte[]{}, 79), s);

        // A null or empty sourceAppend becomes an empty string, so the parameter written after the
        // switch is always present.
        String sourceAppendParam = TextUtils.isEmpty(sourceAppend) ? "" : sourceAppend;
        // adCount picks exactly one extra parameter: 2 adds a value read from preferences plus a
        // fixed second value, 4 adds expectExposeTimeS, 5 adds expectType, and any other value
        // adds the current orientation from AdUtils.
        switch (adCount) {
            case 2:
                // Falls back to 1 when the preference is unset, giving "1".
                String strContainerWidth = String.valueOf(
                        AdConfigManager.getPreferences().getInt(
                                StringDecryptor.decryptString(new byte[]{}, 25), 1));
                request.put(StringDecoder.decode(new byte[]{}, 224), strContainerWidth);
                request.put(StringDecryptor.decryptString(new byte[]{}, 85), StringDecryptor.decryptString(new byte[]{}, 223));
                break;
            case 4:
                String strExposeTime = String.valueOf(expectExposeTimeS);
                request.put(StringDecryptor.decryptString(new byte[]{}, 224), strExposeTime);
                break;
            case 5:
                String strExpectType = String.valueOf(expectType);
                request.put(StringDecoder.decode(new byte[]{}, 14), strExpectType);
                break;
            default:
                String strOrientation = String.valueOf(AdUtils.getOrientation());
                request.put(StringDecryptor.decryptString(new byte[]{}, 230), strOrientation);
                break;
        }
        String strAdCount = String.valueOf(p);
        request.put(StringDecryptor.decryptString(new byte[]{}, 94), strAdCount);
        request.put(StringDecryptor.decryptString(new byte[]{}, 253), sourceAppendParam);


        // ext is serialized to JSON and Base64-encoded; when toJson yields null or an empty
        // string, the parameter is left out.
        String imgSize = HttpUtils.toJson(ext);
        if (!TextUtils.isEmpty(imgSize)) {
            String imgSize64 = HttpUtils.base64Encode(imgSize);
            request.put(StringDecoder.decode(new byte[]{}, 10), imgSize64);
        }

        // The token is read from ConfigManager at construction, not at send time.
        String token_ = ConfigManager.getInstance().getToken();
        request.put(StringDecryptor.decryptString(new byte[]{}, 207), token_);
        // The OAID lookup runs only when both the device check and the config flag pass, and it
        // runs synchronously inside the constructor with adCount passed through.
        if (SystemUtils.isVivoPhone() && ConfigManager.getInstance().isOaidEnabled()) {
            String oaid = ProviderValueFetcher.getInstance().getValueWithTimeout(adCount);
            request.put(StringDecryptor.decryptString(new byte[]{}, 17), oaid);
        }
        Context context = SdkManager.getInstance().getContext();
        // Without an SDK context, both the screen dimensions and the extra device parameters are
        // skipped; a null ScreenSize skips only the dimensions.
        if (context != null) {
            ScreenSize size = ScreenInfoManager.getInstance().getScreenSize(context);
            if (size != null) {
                int screenWidth = size.getWidth();
                int screenHeight = size.getHeight();
                String scrWidth = String.valueOf(screenWidth);
                request.put(StringDecoder.decode(new byte[]{}, 152), scrWidth);
                String scrHeight = String.valueOf(screenHeight);
                request.put(StringDecoder.decode(new byte[]{}, 94), scrHeight);
            }
            if (SystemUtils.isVivoPhone()) {
                String vivoParams = VivoParamsHelper.getParams(context);
                request.put(StringDecoder.decode(new byte[]{}, 52), vivoParams);
            }
        }
        // videoSoundCtr is sent only for the pair p == 2 and adCount == 5; any other combination
        // leaves it out.
        if (2 == p && 5 == adCount) {
            String isPolicy = String.valueOf(videoSoundCtr);
            request.put(StringDecoder.decode(new byte[]{}, 167), isPolicy);
        }
        String isAppending = String.valueOf(orientation);
        request.put(StringDecoder.decode(new byte[]{}, 69), isAppending);
        // Method code 2 fixes how the request is sent, and the adCount/expectType pair given to
        // AdListParser fixes how the response is parsed.
        this.request = new EncryptedConfigRequest(2, RequestUrls.adRequestUrl(), request, null, new AdListParser(adCount, expectType));
    }

    @Override
    public List<AdModel> call() throws Exception {
        // A new HttpRequestTask per call wraps the shared request.
        HttpRequestTask task = new HttpRequestTask(request);
        try {
            // The cast is unchecked; the list type is whatever the parser produced.
            List<AdModel> ads = (List<AdModel>) task.execute();
            if (callback != null) {
                callback.onSuccess(ads);
            }
            return ads;
        } catch (RequestException e) {
            if (callback != null) {
                callback.onFailure(e.getErrorCode(), e.getErrorMsg());
            }
        }
        // Reached only after a RequestException, so null tells the caller the load failed.
        return null;
    }
}
