/*
 * Chooses an image URL for a default image type and loads it into an ImageView through the shared
 * ImageLoader. getImageUrl maps the type to a settings key prefix and looks up a configured URL in
 * SM. When none is configured, it falls back to a built-in URL for that type's group. loadImage
 * calls it and loads only when both the view and the URL are present.
 */
package com.qq.e.comm.plugin.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.SM;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ImageHelper {

    public static String getImageUrl(com.qq.e.comm.plugin.base.DefaultImageType image) {
        String keyInSSP;
        // BRAND types share one key prefix, the four DATA_FLOW types another, and every other type
        // a third; the fallback below uses the same grouping.
        switch (image) {
            case BRAND:
            case BRAND_FESTIVAL:
                keyInSSP = StringDecryptor.decrypt(new byte[]{}, 14);
                break;

            case DATA_FLOW_ICON:
            case DATA_FLOW_ALERT:
            case DATA_FLOW_DONE:
            case DATA_FLOW_FINISH:
                keyInSSP = StringDecoder.decrypt(new byte[]{}, 97);
                break;

            default:
                keyInSSP = StringDecryptor.decrypt(new byte[]{}, 214);
                break;
        }

        String defaultUrl = null;

        SM sm = GDTADManager.getInstance().getSM();
        if (sm != null) {
            // The key is the chosen prefix plus a fixed suffix; without SM the URL stays null and
            // the built-in default is used.
            defaultUrl = sm.getString(keyInSSP + StringDecryptor.decrypt(new byte[]{}, 170));
        }

        if (TextUtils.isEmpty(defaultUrl)) {
            // 未配置时使用内置的默认图片
            switch (image) {
                case BRAND:
                case BRAND_FESTIVAL:
                    defaultUrl = StringDecoder.decrypt(new byte[]{}, 213);
                    break;

                case DATA_FLOW_ICON:
                case DATA_FLOW_ALERT:
                case DATA_FLOW_DONE:
                case DATA_FLOW_FINISH:
                    defaultUrl = StringDecoder.decrypt(new byte[]{}, 5);
                    break;

                default:
                    defaultUrl = StringDecoder.decrypt(new byte[]{}, 159);
                    break;
            }
        }

        return defaultUrl;
    }

    public static void loadDefaultImage(ImageView imageView) {
        // Loads one fixed built-in URL whatever the image type, with no check on the view here,
        // unlike loadImage.
        com.qq.e.comm.plugin.imageloader.ImageLoader
                .getInstance()
                .load(StringDecryptor.decrypt(new byte[]{}, 217), imageView);
    }

    public static void loadImage(ImageView imageView, com.qq.e.comm.plugin.base.DefaultImageType image) {
        String imageUrl = getImageUrl(image);
        if (imageView != null && !TextUtils.isEmpty(imageUrl)) {
            com.qq.e.comm.plugin.imageloader.ImageLoader
                    .getInstance()
                    .load(imageUrl, imageView);
        }
    }

}
