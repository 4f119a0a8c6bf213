/*
 * Builds a vertical ad tile with a square image, a one-line title and a fixed-size action button,
 * then fills them from an ad model in bindData. Clicks on the whole tile, the image or the button
 * are all forwarded to one item-click listener, tagged with this tile's position. The item-level
 * click uses coordinates that onTouchEvent saves on finger-up. The image comes from a cache or a
 * bundled fallback bitmap, or is loaded asynchronously when the URL ends with a given suffix.
 */
package com.vivo.mobilead.unified.base.view.adwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.rating.DrawableUtil;
import com.vivo.ad.view.AdImageView;
import com.vivo.ad.view.AdTextView;
import com.vivo.ad.view.AdWidgetClickListener;
import com.vivo.mobilead.cache3.ResourceCache;
import com.vivo.mobilead.model.AdCallback;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.callback.AdWidgetItemClickListener;
import com.vivo.mobilead.util.AdDisplayUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResourceLoader;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.image.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback2;

import java.io.File;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AdWidgetItemView  extends LinearLayout {
    private TextView titleView;
    private AdTextView actionButton;
    /**
     * These four fields hold the local and raw coordinates of the most recent ACTION_UP; they stay
     * 0 until the first touch is released.
     */
    private float touchX;
    private float touchY;
    private float touchRawX;
    private float touchRawY;
    private AdWidgetItemClickListener clickListener;
    /**
     * This is set only by the (Context, int) constructor; the other constructors leave it at 0.
     */
    private int position;
    private boolean landscape;
    private AdImageView imageView;

    //记录抬起时的坐标，供点击回调使用
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_UP is recorded. The method still returns super's result, so the normal click
        // detection that fires the tile's OnClickListener keeps working.
        if(ev.getAction() == MotionEvent.ACTION_UP){
            touchX = ev.getX();
            touchY = ev.getY();
            touchRawX = ev.getRawX();
            touchRawY = ev.getRawY();
        }
        return super.onTouchEvent(ev);
    }

    public void setOnADWidgetItemClickListener(AdWidgetItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    public AdWidgetItemView(Context context, int position) {
        this(context, null);
        // The position is assigned after this(context, null) has already run initViews. That still
        // works because the listeners read the field at click time, not when they are created.
        this.position = position;
    }

    public AdWidgetItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdWidgetItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        initViews(context);
    }

    private void initViews(Context context){
        // Orientation is read once, here in construction, and a value of 1 counts as landscape; it
        // drives the image size and the button margin below.
        landscape = DensityUtils.getScreenOrientation(context) ==1;

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    // The tile-level click passes raw coordinates first, then local ones, with
                    // isButton false and ClickArea.ITEM. The float-to-int casts truncate, so an x
                    // of 120.7 becomes 120.
                    clickListener.onItemClick(v, position, (int) touchRawX, (int) touchRawY, (int) touchX, (int) touchY,false,AdCallback.ClickArea.ITEM);
                }
            }
        });
        imageView = new AdImageView(context,DensityUtils.dp2px(context, 13));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The image is square, 58.3dp in landscape and 48.6dp in portrait, because the same size
        // is used for both width and height.
        int imageHeight;
        if(landscape){
            imageHeight =DensityUtils.dp2px(context, 58.3f);
        }else{
            imageHeight =DensityUtils.dp2px(context, 48.6f);
        }
        LinearLayout.LayoutParams imagePrams = new LayoutParams(imageHeight, imageHeight);
        imageView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View v, int rawDownX, int rawDownY, int rawUpX, int rawUpY, int unused, boolean isButton, AdCallback.ClickArea clickArea) {
                if (clickListener != null) {
                    // The image forwards its own coordinates, button flag and click area
                    // unchanged; only this tile's position is added.
                    clickListener.onItemClick(v, position, rawDownX, rawDownY, rawUpX, rawUpY, isButton, clickArea);
                }
            }
        });

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
        // The title is limited to one line of at most 5 ems, with any overflow cut off by a
        // trailing ellipsis.
        titleView.setMaxEms(5);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Color.parseColor throws IllegalArgumentException if the decoded string is not a valid
        // color.
        titleView.setTextColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, 19)));
        LinearLayout.LayoutParams textTilePram = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        textTilePram.topMargin = DensityUtils.dp2px(context, 6);

        actionButton =new AdTextView(context);
        actionButton.setBackground(DrawableUtil.createRoundedBackground(context, 12,
                StringDecryptor.decryptString(new byte[]{}, 102)));
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
        actionButton.setTextColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, 1)));
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setIncludeFontPadding(false);
        int btnHeight = DensityUtils.dp2px(context, 24f);
        int btnWidth = DensityUtils.dp2px(context, 67f);
        // The button has a fixed size of 67dp by 24dp regardless of its text length.
        LinearLayout.LayoutParams actionButtonParams = new LinearLayout.LayoutParams(btnWidth,btnHeight);
        actionButtonParams.topMargin = DensityUtils.dp2px(context, 6);
        // The top margin is 8dp in landscape and 6dp in portrait.
        if(landscape){
            actionButtonParams.topMargin = DensityUtils.dp2px(context, 8);
        }else {
            actionButtonParams.topMargin = DensityUtils.dp2px(context, 6);
        }

        actionButton.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View v, int rawDownX, int rawDownY, int rawUpX, int rawUpY, int unused, boolean isButton, AdCallback.ClickArea clickArea) {
                if (clickListener != null) {
                    // The button forwards its click exactly as the image does, adding only the
                    // position.
                    clickListener.onItemClick(v, position, rawDownX, rawDownY, rawUpX, rawUpY, isButton, clickArea);
                }
            }

        });

        // The order of addView calls sets the vertical stacking order: image, then title, then
        // button.
        addView(imageView, imagePrams);
        addView(titleView, textTilePram);
        addView(actionButton,actionButtonParams);
    }

    public void bindData(AdModel ad){
        // A null ad returns early, so the tile keeps whatever content it already showed.
        if(ad==null){
            return;
        }
        String imageUrl = AdDisplayUtils.getDownloadUrl(ad);

        String title = AdDisplayUtils.getLandingUrl(ad);
        String action = AdDisplayUtils.getActionText(getContext(), ad);
        //后缀匹配时异步加载图片数据，否则使用缓存位图
        boolean loadAsync = !TextUtils.isEmpty(imageUrl) && imageUrl.endsWith(StringDecryptor.decryptString(new byte[]{}, 195));

        if(!loadAsync){
            Bitmap cacheBitmap = ResourceCache.getInstance().getBitmap(imageUrl);
            // A cache miss falls back to a bundled bitmap, so the image is never left unset on
            // this path.
            if (cacheBitmap == null) {
                Bitmap backImage = ResourceLoader.loadBitmap(getContext(), StringDecoder.decodeString(new byte[]{}, 205));
                imageView.setImageBitmap(backImage);
            } else {
                imageView.setImageBitmap(cacheBitmap);
            }
        }else{
            ImageLoader.getInstance().loadWithCallback(imageUrl, new ImageLoadCallback2() {
                @Override
                public void onFileLoaded(final String imagePath, final byte[] imageBytes, final File saveFile) {
                    // The load callback can arrive off the UI thread, so the view update is posted
                    // to run on the UI thread through the view's handler.
                    AdWidgetItemView.this.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            imageView.setImageData(imageBytes, saveFile);
                        }
                    });
                }

                @Override
                public void onError(final VivoAdError error) {
                    AdWidgetItemView.this.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            // On a load error, a bundled fallback bitmap is shown instead.
                            Bitmap backImage = ResourceLoader.loadBitmap(getContext(), StringDecoder.decodeString(new byte[]{}, 187));
                            imageView.setImageBitmap(backImage);
                        }
                    });
                }
            });
        }

        // The title and button text are set right away, without waiting for any async image load
        // to finish.
        titleView.setText(title);
        actionButton.setText(action);
    }
}
