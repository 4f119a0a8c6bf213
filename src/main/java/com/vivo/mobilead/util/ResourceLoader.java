/*
 * Loads images from the app's assets and wraps them as drawables, choosing a nine-patch drawable
 * when the decoded bitmap carries a nine-patch chunk. loadBitmap trims a path prefix, opens the
 * asset through a shared AssetManager, decodes it and closes the stream afterwards, and
 * loadDrawable wraps its result. The AssetManager is kept in a static field taken from the
 * application context on first use. createStateDrawable combines a normal and a selected drawable
 * into one state list.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import java.io.InputStream;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * 用于图片加载和状态图片的组装处理
 *
 */

public class ResourceLoader {
    /**
     * Shared across all calls and contexts; set from the first non-null context and then reused,
     * even when a different context is passed later.
     */
    private static AssetManager assetManager;

    private static AssetManager getAssets2(Context context) {
        if (assetManager != null) {
            return assetManager;
        } else {
            // With a null context and nothing cached yet, null is returned.
            if (context != null) {
                assetManager = context.getApplicationContext().getAssets();
            }
            return assetManager;
        }
    }

    /**
     * Returns null when the bitmap cannot be loaded. A non-empty nine-patch chunk selects
     * NinePatchDrawable with zero padding from an empty Rect; otherwise a plain BitmapDrawable is
     * made.
     */
    public static Drawable loadDrawable(Context context, String SourceFileName) {
        Bitmap Bitmap_ = loadBitmap(context, SourceFileName);

        if (Bitmap_ != null) {
            byte[] ninePatchChunk = Bitmap_.getNinePatchChunk();
            if (ninePatchChunk != null && ninePatchChunk.length > 0) {
                LogHelper.logInfo(StringDecryptor.decryptString(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 85) + ninePatchChunk.length + StringDecoder.decode(new byte[]{}, 200) + SourceFileName);
                return new NinePatchDrawable(Bitmap_, ninePatchChunk, new Rect(), null);
            } else {
                LogHelper.logInfo(StringDecryptor.decryptString(new byte[]{}, 121), StringDecoder.decode(new byte[]{}, 243) + Bitmap_.getWidth() + StringDecoder.decode(new byte[]{}, 190) + Bitmap_.getHeight() + StringDecoder.decode(new byte[]{}, 155) + SourceFileName);
                return new BitmapDrawable(Bitmap_);
            }
        }
        return null;
    }

    /**
     * Returns null for a null context, an empty name or a failed open, which is logged rather than
     * thrown; the caller owns a returned stream and must close it.
     */
    private static InputStream openAsset(Context context, String SourceFileName) {
        if (context == null || TextUtils.isEmpty(SourceFileName)) {
            return null;
        }
        InputStream stream = null;
        try {
            stream = getAssets2(context).open(SourceFileName);
        } catch (Exception e) {
            LogHelper.logError(StringDecoder.decode(new byte[]{}, 209), StringDecryptor.decryptString(new byte[]{}, 84), e);
        }
        return stream;
    }

    /**
     * 加载图片
     *
     * @param context        context
     * @param SourceFileName 图片路径
     * @return 图片
     */
    public static Bitmap loadBitmap(Context context, String SourceFileName) {
        if (context == null || TextUtils.isEmpty(SourceFileName)) {
            return null;
        }
        InputStream stream = null;
        Bitmap bitmap = null;
        try {
            // 去掉路径前缀
            if (SourceFileName.startsWith(StringDecoder.decode(new byte[]{}, 51))) {
                SourceFileName = SourceFileName.substring(8);
            }
            stream = openAsset(context, SourceFileName);
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
            LogHelper.logError(StringDecoder.decode(new byte[]{}, 21), StringDecoder.decode(new byte[]{}, 250), e);
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    String msg = StringDecryptor.decryptString(new byte[]{}, 170) + e.getMessage();
                    LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 140), msg);
                }
            }
        }
        return bitmap;
    }

    /**
     * StateListDrawable uses the first state set that matches, so selected and pressed are checked
     * before enabled. The empty set goes last as the catch-all, which also shows the normal
     * drawable when the view is disabled.
     */
    public static StateListDrawable createStateDrawable(Context context, Drawable normalDrawable, Drawable selectedDrawable) {
        StateListDrawable StateListDrawable_ = new StateListDrawable();
        StateListDrawable_.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        StateListDrawable_.addState(new int[]{android.R.attr.state_pressed}, selectedDrawable);
        StateListDrawable_.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        StateListDrawable_.addState(new int[]{}, normalDrawable);
        return StateListDrawable_;
    }
}
