/*
 * Decodes images into Bitmaps sized for a target ImageView, checks and decodes GIF files into
 * Movies, and turns Bitmaps back into PNG bytes. For files, decodeFileScaled first reads only the
 * image bounds. computeTargetSize then picks a target from the view or the screen,
 * calculateInSampleSize turns it into a subsample factor, and scaleBitmap does an exact resize
 * when a side was derived from the image's aspect ratio. decodeMovie calls isGif first, so only
 * files with a GIF87a or GIF89a header are read into memory. No state is kept between calls.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qq.e.comm.managers.GDTADManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.decode.impl.StringDecoder2;

public class BitmapUtil {

    /**
     * Divides each image side by the requested side, rounds, and takes the larger ratio so both
     * sides fit; it stays 1 when the image already fits. Example: 4000x3000 into 1080x1920 gives
     * round(3.70)=4 and round(1.56)=2, so 4. BitmapFactory uses a power of two for this value, and
     * rounding can leave the result larger than the target, which is why a later resize may
     * follow.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        if (width > reqWidth || height > reqHeight) {
            inSampleSize = Math.max(Math.round(width * 1.0f / reqWidth), Math.round(height * 1.0f / reqHeight));
        }
        return inSampleSize;
    }

    /**
     * 这里用Resource的宽高作为基准
     */
    public static Bitmap decodeResource(Context context, int resourceId) {
        // Non-positive ids are treated as absent and return null without touching resources;
        // decoding exceptions are logged and also give null.
        if (resourceId > 0) {
            try {
                return BitmapFactory.decodeResource(context.getResources(), resourceId);
            } catch (Exception e) {
                Logger.debug(e.getMessage(), e);
            }
        }
        return null;
    }

    /**
     * Stretches raw to exactly the requested size with separate x and y factors, so the aspect
     * ratio is kept only if the target already has it. Returns the input unchanged when it is
     * null, either target side is 0, or the size already matches. Otherwise it returns a new
     * filtered Bitmap and leaves raw unrecycled. Example: 500x400 to 250x200 uses factors 0.5 and
     * 0.5.
     */
    private static Bitmap scaleBitmap(Bitmap raw, int widthAfterTransform, int heightAfterTransform) {
        Bitmap rtn = raw;
        if (null != raw && widthAfterTransform != 0 && heightAfterTransform != 0) {
            int width = raw.getWidth();
            int height = raw.getHeight();
            if (width != widthAfterTransform || heightAfterTransform != height) {
                Matrix matrix = new Matrix();
                float scaleWidth = ((float) widthAfterTransform) / width;
                float scaleHeight = ((float) heightAfterTransform) / height;
                matrix.postScale(scaleWidth, scaleHeight);
                rtn = Bitmap.createBitmap(raw, 0, 0, width, height, matrix, true);
            }
        }
        return rtn;
    }

    public static Bitmap decodeFile(File file, ImageView view) {
        // file must be non-null; only its absolute path is passed on.
        return decodeFileScaled(file.getAbsolutePath(), view);
    }

    private static Bitmap decodeFileScaled(String path, ImageView view) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight without allocating pixels. RGB_565
        // halves per-pixel memory compared with ARGB_8888 for the second pass. If the file cannot
        // be decoded, the sizes are not positive, the sample size stays 1 and the final decode
        // returns null, which scaleBitmap passes through.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(path, options);

        ImageSize size = computeTargetSize(view, options.outWidth, options.outHeight);
        int inSampleSize = calculateInSampleSize(options, size.width, size.height);
        options.inSampleSize = inSampleSize;
        // The bounds flag must be cleared, or the second decode would also return no pixels.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // scaled is set only when one layout side is fixed, the other is WRAP_CONTENT and the
        // image is larger than the fixed side. Subsampling only gets close to the target, so this
        // resize makes it exact.
        if (size.scaled) {// 图片尺寸大于View时，再缩放一下
            bitmap = scaleBitmap(bitmap, size.width, size.height);
        }
        return bitmap;
    }

    public static Bitmap decodeBytes(byte[] btm) {
        // Null or empty arrays return null without decoding; decode errors are logged and also
        // give null.
        if (null != btm && btm.length > 0) {
            try {
                return BitmapFactory.decodeByteArray(btm, 0, btm.length);
            } catch (Exception e) {
                Logger.debug(e.getMessage(), e);
            }
        }
        return null;
    }

    public static Movie decodeMovie(File file) {
        long start = System.currentTimeMillis();
        // The header check runs before the whole file is read, so missing, short or non-GIF files
        // return null cheaply.
        if (!isGif(file)) {
            return null;
        }
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream baos = null;
        Movie bitmap = null;
        try {
            fileInputStream = new FileInputStream(file);
            // Copies the whole file into memory in 1 KB chunks so Movie decodes from a byte array.
            baos = new ByteArrayOutputStream(1024);
            byte[] buf = new byte[1024];
            int numBytesRead = 0;
            while ((numBytesRead = fileInputStream.read(buf)) > 0) {
                baos.write(buf, 0, numBytesRead);
            }
            baos.flush();
            byte[] resource = baos.toByteArray();
            bitmap = Movie.decodeByteArray(resource, 0, resource.length);
            if (null == bitmap) {
                return null;
            }
        } catch (Throwable e) {
            Logger.debug(StringDecoder2.timer(new byte[] {}, 75) + e.getMessage(), e);
            return null;
        } finally {
            if (null != fileInputStream) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    Logger.debug(e.getMessage(), e);
                }
            }
            if (null != baos) {
                try {
                    baos.close();
                } catch (Exception e) {
                    Logger.debug(e.getMessage(), e);
                }
            }
        }
        // Elapsed time and the file size in KB are logged with the dimensions and duration.
        long end = System.currentTimeMillis();
        float size = (file.length()) / 1024f;
        int width = bitmap.width();
        int height = bitmap.height();
        int duration = bitmap.duration();
        Logger.debug(String.format(StringDecoder.decode(new byte[] {}, 7), size, width, height, duration, end - start, file.getAbsoluteFile()), new Object[0]);
        // A Movie that reports zero width or height is rejected as null.
        if (width == 0 || height == 0) {
            Logger.debug(StringDecoder.decode(new byte[] {}, 41) + width + StringDecoder2.timer(new byte[] {}, 43) + height);
            return null;
        }
        return bitmap;
    }

    /**
     * 计算被要求渲染的图片大小参考尺寸
     * 
     */
    public static ImageSize computeTargetSize(ImageView iv, int imageWidth, int imageHeight) {
        // Starts from the view's measured size, falls back to positive layout params, and finally
        // to the screen size; scaled stays false unless one of the aspect branches below sets it.
        int targetWidth = 0;
        int targetHeight = 0;
        ImageSize size = new ImageSize();
        if (null != iv) {
            targetWidth = iv.getWidth();
            targetHeight = iv.getHeight();
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            if (null != lp) {
                if (targetWidth <= 0) {
                    targetWidth = lp.width > 0 ? lp.width : targetWidth;
                }
                if (targetHeight <= 0) {
                    targetHeight = lp.height > 0 ? lp.height : targetHeight;
                }
                if (imageWidth > 0 && imageHeight > 0) {

                    // The width is fixed and the height wraps, so the height follows the image's
                    // aspect ratio. Example: view width 1080, lp.width MATCH_PARENT, lp.height
                    // WRAP_CONTENT, image 2000x1000: targetHeight = round(1000*1080/2000) = 540,
                    // and scaled is true because 2000 > 1080. A measured height is overwritten
                    // here.
                    if (targetWidth > 0 && lp.width != ViewGroup.LayoutParams.WRAP_CONTENT && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        // 如果View的宽度已知，理论上高度会在根据原始图片宽高比缩放。
                        // Scale the Bitmap for View width constraint.
                        targetHeight = Math.round(imageHeight * targetWidth / ((float) imageWidth));
                        size.scaled = imageWidth > targetWidth;
                    } else if (targetHeight > 0 && lp.height != ViewGroup.LayoutParams.WRAP_CONTENT && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        // Mirror case: the height is fixed and the width wraps, so the width
                        // follows the aspect ratio.
                        targetWidth = Math.round(imageWidth * targetHeight / ((float) imageHeight));
                        size.scaled = imageHeight > targetHeight;
                    }
                }
            }
        }
        // Any side still unknown (null view, unmeasured view, no layout params, or wrap in both
        // directions) falls back to the screen dimension, using the app context held by
        // GDTADManager.
        Context appContext = GDTADManager.getInstance().getAppContext();
        if (targetWidth <= 0) {
            targetWidth = ScreenUtil.getScreenWidth(appContext);
        }
        if (targetHeight <= 0) {
            targetHeight = ScreenUtil.getScreenHeight(appContext);
        }
        size.width = targetWidth;
        size.height = targetHeight;
        return size;
    }

    /**
     * Holds the result; its fields are written only by computeTargetSize. scaled tells
     * decodeFileScaled to do the final exact resize and has no public getter.
     */
    public static class ImageSize {
        private int width;
        private int height;
        private boolean scaled;

        public final int getHeight() {
            return height;
        }

        public final int getWidth() {
            return width;
        }
    }

    /**
     * Quality 100 is ignored for lossless PNG. When canRecycle is true, the bitmap is recycled
     * after compression, so the caller must not use it afterwards. A null bitmap throws before
     * anything is recycled.
     */
    public static byte[] compressToPng(Bitmap bitmap, boolean canRecycle) {
        byte[] buf = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (canRecycle) {
            bitmap.recycle();
        }
        buf = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            Logger.debug(e.getMessage(), e);
        }
        return buf;
    }

    /**
     * Returns true only for a readable file whose first six bytes are GIF87a or GIF89a. A null
     * file, a missing file or one shorter than six bytes is logged and gives false.
     */
    public static boolean isGif(File file) {
        boolean isGif = false;
        String msg = null;
        if (null == file) {
            msg = StringDecoder.decode(new byte[] {}, 54);
        } else if (!file.exists()) {
            msg = file.getAbsolutePath() + StringDecoder.decode(new byte[] {}, 216);
        } else if (file.length() < 6) {
            msg = file.getAbsolutePath() + StringDecoder2.timer(new byte[] {}, 191) + file.length();
        } else {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                byte[] gifHead = new byte[6];
                // One read may return fewer than six bytes; that case is logged and returns false
                // rather than retrying.
                int len = fis.read(gifHead);
                if (len < 6) {
                    Logger.debug(file.getAbsolutePath() + StringDecoder2.timer(new byte[] {}, 129) + len + StringDecoder.decode(new byte[] {}, 247));
                } else if (gifHead[0] == 'G' && gifHead[1] == 'I' && gifHead[2] == 'F' && gifHead[3] == '8' && ((gifHead[4] == '7') || (gifHead[4] == '9')) && gifHead[5] == 'a') {
                    isGif = true;
                }
            } catch (Exception e) {
                Logger.debug(e.getMessage(), e);
            } finally {
                if (null != fis) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        Logger.debug(e.getMessage(), e);
                    }
                }
            }
        }
        // Messages from the pre-checks are logged once here, after any stream is closed.
        if (null != msg) {
            Logger.debug(msg);
        }
        return isGif;
    }
}
