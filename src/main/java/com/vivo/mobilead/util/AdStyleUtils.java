/*
 * Maps ad data from the SDK's own model and from several third-party native ad SDKs onto one
 * shared set of integer style codes, with -1 meaning no style could be determined. Each method is
 * a stateless static lookup. The own-model path chooses first by app info, then by image count and
 * a size string. The third-party paths translate each SDK's image or material type and, where
 * relevant, compare width against height so that taller-than-wide media gets its own code.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppInfo2;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AdStyleUtils {

    /**
     * App info with a non-empty package name takes priority over any images; the splash images are
     * examined only when that app info is absent.
     */
    public static int getAdStyle(AdModel adModel) {
        if (adModel == null) {
            return -1;
        }

        AppInfo2 appInfo = adModel.getExtraInfo();
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getPackageName())) {
            // Compares type with status: for example, type 3 and status 2 give 4, while type 1 and
            // status 2 give 5.
            if (appInfo.getType() >= appInfo.getStatus()) {
                return 4;
            } else {
                return 5;
            }
        } else {
            if (adModel.getSplashInfo() != null && adModel.getSplashInfo().getImages() != null
                    && adModel.getSplashInfo().getImages().size() > 0) {
                // Three or more images give style 1 regardless of the size text.
                if (adModel.getSplashInfo().getImages().size() > 2) {
                    return 1;
                }

                //根据sizeText，确定广告类型
                String sizeText = adModel.getSplashInfo().getSize();
                // The size text is parsed only when it contains the decoded marker; it is then
                // split into two numeric parts.
                if (!TextUtils.isEmpty(sizeText) && sizeText.contains(StringDecryptor.decrypt(new byte[]{26}, 48))) {
                    String[] sizeArray = sizeText.split(StringDecoder.decrypt(new byte[]{}, 28));
                    // A first part above 240 chooses between 6, when it is smaller than the second
                    // part, and 2 otherwise. For example, 720 and 1280 give 6, and 1280 and 720
                    // give 2, while a first part of 200 gives 3.
                    if (NumberUtils.parseInt(sizeArray[0]) > 240){
                        if (NumberUtils.parseInt(sizeArray[0]) < NumberUtils.parseInt(sizeArray[1])){
                            return 6;
                        } else {
                            return 2;
                        }
                    } else {
                        return 3;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Any image mode other than the five listed falls through to -1.
     */
    public static int getTtImageMode(TTNativeAd ad){
        if(ad == null) {
            return -1;
        }
        switch (ad.getImageMode()){
            case 15:
                return 5;
            case 16:
                return 6;
            case 2:
                return 3;
            case 3:
                return 2;
            case 4:
                return 1;
        }
        return -1;
    }

    public static int getGdtPatternType(NativeUnifiedADData nativeUnifiedADData){

        if (nativeUnifiedADData == null) {
            return -1;
        }
        switch (nativeUnifiedADData.getAdPatternType()){
            case 1:
                // Pattern types 1 and 2 are split further by picture orientation: a picture
                // narrower than it is tall gets 6 or 5, and any other picture gets 2 or 4.
                return nativeUnifiedADData.getPictureWidth() < nativeUnifiedADData.getPictureHeight() ? 6 : 2;
            case 2:
                return nativeUnifiedADData.getPictureWidth() < nativeUnifiedADData.getPictureHeight() ? 5 : 4;
            case 3:
                return 1;
            case 4:
                return 3;
        }

        return -1;
    }

    /**
     * Material type 1 is judged by the video size and type 2 by the first image in the list, each
     * giving 6 when narrower than tall and 2 otherwise; type 3 maps straight to 1.
     */
    public static int getKsMaterialType(KsNativeAd nativeAd) {
        if (nativeAd == null) {
            return -1;
        }
        int materialType = nativeAd.getMaterialType();
        if (materialType == 1){
            if (nativeAd.getVideoWidth() < nativeAd.getVideoHeight()){
                // 竖向
                return 6;
            } else {
                return 2;
            }
        } else if (materialType == 2){
            KsImage image = nativeAd.getImageList().get(0);
            if (image.getWidth() < image.getHeight()){
                return 6;
            } else {
                return 2;
            }
        } else if (materialType == 3){
            return 1;
        } else {
            return -1;
        }
    }
}
