/*
 * Renders template text through a NativeTextImpl inside the virtual-view framework. Each attribute
 * setter (int, float, String and rp forms) first offers the key to the base class. It then stores
 * the value in a field or hands expression strings to the ViewCache. Almost nothing reaches the
 * native view until onParseValueFinished scales the sizes by mScaleFactor and pushes color, paint
 * flags, gravity, lines, spacing and text. bindAdItem later picks one of four text variants from
 * the ad's download state. It sets the background from a loaded image or a color, then redraws the
 * text.
 */
package com.vivo.mobilead.unified.base.info.element;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;

import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdModel;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.Helper.RtlHelper;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.AdDisplayUtils;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.image.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback2;

import java.io.File;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class NativeTextView extends NativeViewBase {

    private NativeTextImpl nativeView;

    public NativeTextView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        nativeView = new NativeTextImpl(context.forViewConstruction());
        this.__mNative = nativeView;

        ///////////////////////////////////////////////////////////////////////////
        StringLoader stringLoader = context.getStringLoader();
        // Looks up each custom attribute name as a StringLoader id in the constructor, so the
        // setAttribute overloads can compare incoming keys against these fields.
        bgImageElAttr = stringLoader.getStringId(StringDecryptor.decryptString(new byte[]{}, 24), false);
        bgImageUrlAttr = stringLoader.getStringId(StringDecryptor.decryptString(new byte[]{}, 126), false);
        placeholderColorAttr = stringLoader.getStringId(StringDecryptor.decryptString(new byte[]{}, 33), false);
        placeholderRefAttr = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 110), false);
        typeOneTextAttr = stringLoader.getStringId(StringDecryptor.decryptString(new byte[]{}, 170), false);
        typeTwoTextAttr = stringLoader.getStringId(StringDecryptor.decryptString(new byte[]{}, 74), false);
        fallbackTextAttr = stringLoader.getStringId(StringDecryptor.decryptString(new byte[]{}, 26), false);
        hintTextAttr = stringLoader.getStringId(StringDecryptor.decryptString(new byte[]{}, 142), false);
    }

    /**
     * Static accessor used by the anonymous image callback in bindAdItem to reach the native view.
     */
    public static NativeTextImpl getNativeView(NativeTextView nativeTextView) {
        return nativeTextView.nativeView;
    }

    private int textColor = Color.BLACK;
    private boolean useHtml = false;
    private String text;
    private float spacingMultiplier = 1.0f;
    private float spacingAdd = 0f;
    /**
     * NaN means no line height was set; setRealText then sets plain text instead of a line-height
     * span.
     */
    private float lineHeight = Float.NaN;
    public NativeText.VVLineHeightSpannableStringBuilder lineHeightText;
    /**
     * MAX_VALUE marks an unset limit; onParseValueFinished applies only limits changed from it.
     */
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;
    private int borderWidth;
    /**
     * -1 means unset; once set, maxEms takes priority and maxWidth and maxHeight are ignored.
     */
    private int maxEms = -1;
    private int textStyle;
    private int maxLines;
    /**
     * Index into TextUtils.TruncateAt.values(); -1 leaves the ellipsize mode untouched.
     */
    private int ellipsize = -1;
    /**
     * Key passed to ImageBase.IMAGE_SCALE_TYPE.get in onParseValueFinished.
     */
    public int scaleType = 1;
    private String bgImageUrl;
    private String typeOneText;
    private String typeTwoText;
    private String fallbackText;
    private String hintText;
    /**
     * Zero means unset; bindAdItem then substitutes a fixed default color.
     */
    private int placeholderColor;

    ///////////////////////////////////////////////////////////////////////////
    // 需要去解析资源的属性
    private int bgImageUrlAttr;
    private int bgImageElAttr;
    private int placeholderColorAttr;
    private int placeholderRefAttr;
    private int typeOneTextAttr;
    private int typeTwoTextAttr;
    private int fallbackTextAttr;
    private int hintTextAttr;

    @Override
    public void onParseValueFinished(float contextScaleFactor) {
        super.onParseValueFinished(contextScaleFactor);

        if (isRtl()) {
            // Mirrors gravity for right-to-left layouts before the gravity bits are translated
            // below.
            mGravity = RtlHelper.resolveRtlGravity(mGravity);
        }

        nativeView.setScaleType(ImageBase.IMAGE_SCALE_TYPE.get(scaleType));

        if (maxEms != -1) {
            nativeView.setMaxEms(maxEms);
        } else {
            if (maxWidth != Integer.MAX_VALUE) {
                // Limits are already in px (from dp2px or rp2px) and only get the template scale
                // here; for example, maxWidth 200 with mScaleFactor 1.5 gives 300, truncated to
                // int.
                nativeView.setMaxWidth((int) (maxWidth * mScaleFactor));
            }
            if (maxHeight != Integer.MAX_VALUE) {
                nativeView.setMaxHeight((int) (maxHeight * mScaleFactor));
            }
        }

        // Border width and each corner radius are scaled the same way; the radii are truncated to
        // int.
        nativeView.setBorderWidth(0, borderWidth * mScaleFactor);
        nativeView.setBorderTopLeftRadius((int) (mBorderTopLeftRadius * mScaleFactor));
        nativeView.setBorderTopRightRadius((int) (mBorderTopRightRadius * mScaleFactor));
        nativeView.setBorderBottomLeftRadius((int) (mBorderBottomLeftRadius * mScaleFactor));
        nativeView.setBorderBottomRightRadius((int) (mBorderBottomRightRadius * mScaleFactor));
        nativeView.setTextColor(textColor);
        // text style bits: 1 fake bold, 2 bold-italic span, 4 underline, 8 strike-through
        int style = Paint.ANTI_ALIAS_FLAG;
        // Bits combine independently; for example, textStyle 5 (1|4) gives anti-alias, fake bold
        // and underline. Bit 2 goes through the typeface, not the paint flags.
        if ((textStyle & 1) != 0)
            style |= Paint.FAKE_BOLD_TEXT_FLAG;
        if ((textStyle & 8) != 0) {
            style |= Paint.STRIKE_THRU_TEXT_FLAG;
        }
        if ((textStyle & 4) != 0) {
            style |= Paint.UNDERLINE_TEXT_FLAG;
        }
        nativeView.setPaintFlags(style);
        if ((textStyle & 2) != 0) {
            nativeView.setTypeface(null, Typeface.BOLD_ITALIC);
        }
        // The default maxLines of 0 leaves the line count unchanged.
        if (maxLines > 0) {
            nativeView.setLines(maxLines);
        }
        if (ellipsize >= 0) {
            // A value at or beyond the enum's length throws ArrayIndexOutOfBoundsException.
            nativeView.setEllipsize(TextUtils.TruncateAt.values()[ellipsize]);
        }

        // maps the virtual view's gravity bits to Android gravity
        int gravity = 0;

        // Horizontal bits are tested in the order left, right, center, and the first match wins;
        // vertical bits follow the same rule and are ORed in. For example, mGravity 0x24 (4|0x20)
        // gives CENTER_HORIZONTAL|CENTER_VERTICAL. With no bits set, gravity stays 0.
        if ((mGravity & 1) != 0) {
            gravity = Gravity.LEFT;
        } else if ((mGravity & 2) != 0) {
            gravity = Gravity.RIGHT;
        } else if ((mGravity & 4) != 0) {
            gravity = Gravity.CENTER_HORIZONTAL;
        }
        if ((mGravity & 8) != 0) {
            gravity |= Gravity.TOP;
        } else if ((mGravity & 0x10) != 0) {
            gravity |= Gravity.BOTTOM;
        } else if ((mGravity & 0x20) != 0) {
            gravity |= Gravity.CENTER_VERTICAL;
        }
        nativeView.setGravity(gravity);
        // Android's argument order is (add, multiplier).
        nativeView.setLineSpacing(spacingAdd, spacingMultiplier);
        // Null or empty text becomes "" so that setRealText always receives a non-null string.
        if (!TextUtils.isEmpty(text)) {
            setRealText(text);
        }else {
            setRealText("");
        }
    }

    @Override
    public boolean setAttribute(int key, int value) {
        // The base class gets the first chance at every key; true stops handling here.
        if (super.setAttribute(key, value)) {
            return true;
        }
        if (-1003668786 == key) {
            // Dimensions are converted from dp to px on receipt, so onParseValueFinished only has
            // to apply the scale factor.
            borderWidth = Utils.dp2px(value);
        } else if (-1063571914 == key) {
            textColor = value;
        } else if (-1048634236 == key) {
            textStyle = value;
        } else if (102977279 == key) {
            maxLines = value;
        } else if (1554823821 == key) {
            ellipsize = value;
        } else if (506010071 == key) {
            // Any positive value turns on HTML parsing in setRealText.
            useHtml = value > 0;
        } else if (-667362093 == key) {
            // The int value widens to float, so this overload gives only whole multipliers; the
            // float overload accepts fractions.
            spacingMultiplier = value;
        } else if (-1118334530 == key) {
            spacingAdd = value;
        } else if (390232059 == key) {
            // This key goes straight to the native view's setMaxLines, while the maxLines field is
            // applied later through setLines.
            nativeView.setMaxLines(value);
        } else if (-515807685 == key) {
            lineHeight = Utils.dp2px(value);
        } else if (400381634 == key) {
            maxWidth = Utils.dp2px(value);
        } else if (-906066005 == key) {
            maxHeight = Utils.dp2px(value);
        } else if (-1081163577 == key) {
            maxEms = value;
        }   else if (-1877911644 == key) {
            scaleType = value;
        } else if (placeholderColorAttr == key) {
            placeholderColor = value;
        }else if (placeholderRefAttr != key) {
            return false;
        }
        return true;
    }

    @Override
    public boolean setAttribute(int key, float value) {
        if (super.setAttribute(key, value)) {
            return true;
        }
        if (-1003668786 == key) {
            // The float width is rounded to whole dp before conversion; for example, 1.6 becomes 2
            // dp.
            borderWidth = Utils.dp2px(Math.round(value));
        } else if (506010071 == key) {
            useHtml = value > 0;
        } else if (-667362093 == key) {
            spacingMultiplier = value;
        } else if (-1118334530 == key) {
            spacingAdd = value;
        } else if (-515807685 == key) {
            lineHeight = Utils.dp2px(value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean setRPAttribute(int key,int pixelValue) {
        if (super.setRPAttribute(key,pixelValue)) {
            return true;
        }
        switch (key) {
            case -1003668786:
                // rp values are converted with rp2px, an alternative to the dp conversion in
                // setAttribute.
                borderWidth = rp2px(pixelValue);
                break;
            case -906066005:
                maxHeight = rp2px(pixelValue);
                break;
            case 400381634:
                maxWidth = rp2px(pixelValue);
                break;
            case -515807685:
                lineHeight = rp2px(pixelValue);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Parses the text as HTML if useHtml is set. When a line height exists, it reuses one
     * VVLineHeightSpannableStringBuilder and gives it the scaled height; for example, 20 px at
     * scale 1.5 gives 30.
     */
    public void setRealText(String s) {
        CharSequence text = s;
        if (useHtml) {
            text = Html.fromHtml(s);
        }
        if (!Float.isNaN(lineHeight)) {
            if (lineHeightText == null) {
                lineHeightText = new NativeText.VVLineHeightSpannableStringBuilder();
            }
            lineHeightText.setContent(text, lineHeight * mScaleFactor);
            nativeView.setText(lineHeightText);
        } else {
            nativeView.setText(text);
        }
    }

    @Override
    public boolean setRPAttribute(int key,float pixelValue) {
        if (super.setRPAttribute(key,pixelValue)) {
            return true;
        }
        switch (key) {
            case -1003668786:
                borderWidth = rp2px(pixelValue);
                break;
            case -515807685:
                lineHeight = rp2px(pixelValue);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean setAttribute(int key, String value) {
        if (super.setAttribute(key, value)) {
            return true;
        }
        // Expression strings (Utils.isEL) go to mViewCache with type code 2 for later resolution;
        // plain strings are stored directly.
        if (3556653 == key) {
            if (Utils.isEL(value)) {
                mViewCache.put(this, key, value, 2);
            } else {
                this.text = value;
            }
        } else if (-675792745 == key) {
            return true;
        } else if (-1003668786 == key) {
            // String forms of the border-width, color, style and line-height keys always go to the
            // cache with type codes 1, 3, 8 and 1, instead of being parsed here.
            mViewCache.put(this, key, value, 1);
        } else if (-1063571914 == key) {
            mViewCache.put(this, key, value, 3);
        } else if (-1048634236 == key) {
            mViewCache.put(this, key, value, 8);
        } else if (-515807685 == key) {
            mViewCache.put(this, key, value, 1);
        } else if (bgImageElAttr == key) {
            if (Utils.isEL(value)) {
                mViewCache.put(this, key, value, 2);
            } else {
                bgImageUrl = value;
            }
        } else if (bgImageUrlAttr == key) {
            if (Utils.isEL(value)) {
                mViewCache.put(this, key, value, 2);
            } else {
                bgImageUrl = value;
            }
        }else if (placeholderColorAttr== key) {
            mViewCache.put(this, key, value, 3);
        } else if (placeholderRefAttr == key) {
            mViewCache.put(this, key, value, 3);
        }else if (typeOneTextAttr == key) {
            if (Utils.isEL(value)) {
                mViewCache.put(this, key, value, 2);
            } else {
                typeOneText = value;
            }
        } else if (typeTwoTextAttr == key) {
            if (Utils.isEL(value)) {
                mViewCache.put(this, key, value, 2);
            } else {
                typeTwoText = value;
            }
        } else if (fallbackTextAttr == key) {
            if (Utils.isEL(value)) {
                mViewCache.put(this, key, value, 2);
            } else {
                fallbackText = value;
            }
        } else if (hintTextAttr == key) {
            if (Utils.isEL(value)) {
                mViewCache.put(this, key, value, 2);
            } else {
                hintText = value;
            }
        } else {
            return false;
        }
        return true;
    }

    public static class Builder implements ViewBase.IBuilder {

        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new NativeTextView(context, viewCache);
        }

    }

    /**
     * Returns without changing the view if the model, the framework context or its construction
     * Context is null.
     */
    public void bindAdItem(AdModel adModel) {
        if (adModel == null) {
            return;
        }
        if (mContext == null) {
            return;
        }
        Context context = mContext.forViewConstruction();
        if (context == null) {
            return;
        }

        String text = "";
        // Download state 1 picks typeOneText, 2 picks typeTwoText, 3 picks the template's extra
        // text or else fallbackText, and 4 picks hintText; any other state leaves the text "".
        int downloadState = AdDisplayUtils.getDownloadState(context, adModel);
        if (downloadState == 1) {
            text = typeOneText;
        } else if (downloadState == 2) {
            text = typeTwoText;
        } else if (downloadState == 3) {
            AdConfig2 templateInfo1 = adModel.getTemplateInfo();
            // The extra text is used only when the template is non-null, passes the support check
            // and is non-empty; otherwise the check below falls back to fallbackText.
            if (AdDisplayUtils.isVivoAdSupported(templateInfo1) && templateInfo1!=null ) {
                String extraText = templateInfo1.getExtraText();
                if (!TextUtils.isEmpty(extraText)) {
                    text = extraText;
                }
            }
            if (com.vivo.advv.TextUtils.isEmpty(text)) {
                text = fallbackText;
            }
        } else if (downloadState == 4) {
            text = hintText;
        }
        // Stored in the field so that a later onParseValueFinished redraws the same text.
        this.text = text;
        String tvBgImgUrl = bgImageUrl;
        int tvBgImgColor = placeholderColor;
        // A zero placeholder color is replaced with the default from ColorUtils.a.
        if (tvBgImgColor == 0) {
            tvBgImgColor = ColorUtils.a(StringDecryptor.decryptString(new byte[]{},14));
        }
        // Without a URL, the color background is set at once. Otherwise the image loads
        // asynchronously and the color is shown only on error. Both success callbacks clear the
        // color with setTvBg(0) before setting the bitmap or GIF.
        if (com.vivo.advv.TextUtils.isEmpty(tvBgImgUrl)) {
            nativeView.setTvBg(tvBgImgColor);
        } else {
            // A final copy is needed so that the anonymous callback can capture the color.
            final int finalTvBgImgColor = tvBgImgColor;
            ImageLoader.getInstance().loadWithCallback(tvBgImgUrl, new ImageLoadCallback2() {
                @Override
                public void onBitmapLoaded(String imageUri, Bitmap bitmap) {
                    super.onBitmapLoaded(imageUri, bitmap);
                    NativeTextView.getNativeView(NativeTextView.this).setTvBg(0);
                    NativeTextView.getNativeView(NativeTextView.this).setPicBg(bitmap);
                }

                @Override
                public void onFileLoaded(String imageUri, byte[] gifBytes, File gifFile) {
                    super.onFileLoaded(imageUri, gifBytes, gifFile);
                    NativeTextView.getNativeView(NativeTextView.this).setTvBg(0);
                    NativeTextView.getNativeView(NativeTextView.this).setGif(gifBytes, gifFile);
                }

                @Override
                public void onError(VivoAdError vivoAdError) {
                    NativeTextView.getNativeView(NativeTextView.this).setTvBg(finalTvBgImgColor);
                }
            });
        }
        // The text is set right away, before the background image finishes loading.
        setRealText(text);
    }
}
