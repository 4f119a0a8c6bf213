/*
 * Resolves the native ad content for a slot and makes sure it has an image: it fetches the first
 * image URL through the shared image cache, or else reuses an image already set on the content.
 * When it has a bitmap, it records the width and height in the originating request's parameter
 * map. It reports an error when there is no content, or fails the slot when the download fails or
 * the content has nothing to show.
 */
package app.cache.loader;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.HashMap;

import app.imageloader.core.cache.disk.ImageCache;
import app.asset.cipher.Logger;
import ads.base.agent.AdManager;
import ads.base.agent.AdSlot;
import app.ads.sdk.layout.NativeAdContent;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class BitmapLoader {
    
    /**
     * A null slot is ignored; every other outcome is reported through the slot itself.
     */
    public static void loadBitmap(final AdSlot slot) {
        if (slot == null) {
            return;
        }
        
        // Without content nothing can be loaded, so the error is reported and the method stops
        // here.
        final NativeAdContent container = AdManager.getInstance().getNativeContent(slot);
        if (container == null) {
            slot.reportError(StringDecoder.decode(new byte[]{}, 85), StringDecryptor.decode(new byte[]{}, 133), "", "");
            return;
        }
        
        // If there is an image URL, load the image from the URL
        if (container.getImageUrls() != null && container.getImageUrls().size() > 0) {
            // Only the first URL is used; any further URLs in the list are ignored.
            String imageUrl = container.getImageUrls().get(0);
            ImageCache.sharedInstance().load(AdManager.getInstance().getApplication(), imageUrl, new ImageCache.PageTask() {
                @Override
                public void onLoaded(String url, Bitmap bitmap) {
                    // The null check on the existing image means a bitmap already on the content
                    // is kept, so a later callback never overwrites it or records its size again.
                    if (bitmap != null && container.getImage() == null) {
                        container.setImage(bitmap);
                        
                        AdSlot containerSlot = container.getRequest();
                        if (containerSlot != null) {
                            HashMap<String, String> params = containerSlot.getParams();
                            if (params != null) {
                                params.put(StringDecoder.decode(new byte[]{}, 203), String.valueOf(bitmap.getWidth()));
                                params.put(StringDecryptor.decode(new byte[]{}, 20), String.valueOf(bitmap.getHeight()));
                                
                                // The log lines are written only when the request and its
                                // parameter map both exist.
                                String msg = StringDecoder.decode(new byte[]{}, 79) + slot.getType() + StringDecryptor.decode(new byte[]{}, 112) + slot.getSlotId();
                                Logger.log(StringDecryptor.decode(new byte[]{}, 13), msg);
                                
                                msg = StringDecryptor.decode(new byte[]{}, 187) + bitmap.getWidth() + StringDecryptor.decode(new byte[]{}, 168) + bitmap.getHeight();
                                Logger.log(StringDecoder.decode(new byte[]{}, 110), msg);
                            }
                        }
                    }
                }
                
                @Override
                public void onError(String url, String error) {
                    // The failing URL and the cache's error text are joined into one message for
                    // the slot failure.
                    String msg = StringDecryptor.decode(new byte[]{}, 241) + url + StringDecryptor.decode(new byte[]{}, 120) + error;
                    slot.fail(StringDecoder.decode(new byte[]{}, 7), msg, "", "");
                }
            });
        } else {
            // With no URLs, a preloaded image still gets its width and height recorded, just as a
            // downloaded one would.
            if (container.getImage() != null) {
                AdSlot containerSlot = container.getRequest();
                if (containerSlot != null) {
                    HashMap<String, String> params = containerSlot.getParams();
                    if (params != null) {
                        params.put(StringDecryptor.decode(new byte[]{}, 167), String.valueOf(container.getImage().getWidth()));
                        params.put(StringDecryptor.decode(new byte[]{}, 139), String.valueOf(container.getImage().getHeight()));
                    }
                }
            } else if (TextUtils.isEmpty(container.getIconUrl()) && container.getAdView() == null
                    && !TextUtils.equals(container.getType(), StringDecryptor.decode(new byte[]{}, 226))) {
                // The slot fails only when the content has no image, no icon URL and no ad view,
                // and its type differs from the one decoded value.
                slot.fail(StringDecoder.decode(new byte[]{}, 152), StringDecryptor.decode(new byte[]{}, 200), "", "");
            }
        }
    }
}
