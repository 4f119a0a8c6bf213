/*
 * Builds a popup-style native ad view. setup creates a root frame holding a media container and a
 * horizontal row, gives them ids, and hands root to a holder builder. layoutTemplate reads
 * position and size from the slot, then stacks the container, the row, a GIF border and a close
 * button inside root, and sizes and places this view with margins. showImage and addCustomView
 * fill the media container. Every other method reads the fields that setup assigns, so setup has
 * to run first.
 */
package ad.banner.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import net.common.common.nativead.nativead.StringDecoder;
import app.crypto.strings.StringDecryptor;
import app.sdk.push.handler.toast.DensityUtils;

import com.jh.tydzz.vivo.R;
import com.ui.AspectRatioLayout;

import app.ads.sdk.layout.AdViewHolder;
import app.ads.sdk.layout.NativeAdContent;
import app.sdk.ads.ui.base.NativeAdView;

import pl.droidsonroids.gif.GifImageView;

public class PopupAdView extends NativeAdView {
    /**
     * Media area created in setup and added to root in layoutTemplate; showImage and addCustomView
     * put their children here.
     */
    public AspectRatioLayout adContainer;
    public FrameLayout root;
    /**
     * Row pinned bottom-right in layoutTemplate; it receives the source views, and its id is
     * registered as the ad mark view.
     */
    public LinearLayout buttonRow;

    public PopupAdView(@NonNull Context context, @NonNull NativeAdContent holder) {
        super(context, holder);
    }

    @Override
    public void showImage(Bitmap bitmap) {
        // Each call adds a new ImageView and removes nothing, so repeated calls stack images in
        // the container.
        ImageView adView = new ImageView(getContext());
        adView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        adView.setImageBitmap(bitmap);
        adContainer.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean layoutTemplate() {
        // position and size of the popup
        int left = Integer.parseInt(slot.getString(StringDecoder.decryptString(new byte[]{}, 138)));
        // A non-numeric slot value makes parseInt throw NumberFormatException, so the layout fails
        // instead of falling back to a default size.
        int top = Integer.parseInt(slot.getString(StringDecoder.decryptString(new byte[]{}, 140)));
        int width = Integer.parseInt(slot.getString(StringDecoder.decryptString(new byte[]{}, 218)));
        int height = Integer.parseInt(slot.getString(StringDecryptor.decryptString(new byte[]{}, 240)));
        int padding = DensityUtils.dpToPx(getContext(), 2.0F);
        int btnSize = DensityUtils.dpToPx(getContext(), 15.0F);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, width * 6 / 5);
        lp.gravity = Gravity.CENTER;
        lp.setMargins(padding, padding, padding, padding);
        // Children draw in the order they are added, so the border GIF covers the media and row,
        // and the close button ends up on top where it can be tapped.
        root.addView(adContainer);
        FrameLayout.LayoutParams btnlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnlp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        root.addView(buttonRow, btnlp);
        addSourceViews(buttonRow);
        GifImageView gifImageView = new GifImageView(getContext());
        gifImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        gifImageView.setBackgroundResource(R.drawable.native_msg_gif_border);
        root.addView(gifImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView close = new ImageView(getContext());
        close.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams cls = new FrameLayout.LayoutParams(btnSize, btnSize);
        cls.gravity = Gravity.TOP | Gravity.RIGHT;
        cls.setMargins(padding, padding, padding, padding);
        root.addView(close, cls);
        // Tapping the close icon calls this view's own close method.
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupAdView.this.close();
            }
        });
        // The slot width and height size the whole popup, and the top and left slot values become
        // margins that place it inside its parent.
        FrameLayout.LayoutParams rootlp = new FrameLayout.LayoutParams(width, height);
        rootlp.topMargin = top;
        rootlp.leftMargin = left;
        setLayoutParams(rootlp);
        setBackgroundColor(0xFFFFFFFF);
        return true;
    }

    @Override
    public void setup() {
        root = new FrameLayout(getContext());
        adContainer = new AspectRatioLayout(getContext());
        buttonRow = new LinearLayout(getContext());
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);

        // The eu1 and y6m ids must match the ids given to the holder builder below, or it cannot
        // find the media and mark views under root.
        root.setId(R.id.h1h);
        adContainer.setId(R.id.eu1);
        buttonRow.setId(R.id.y6m);

        addView(root);
        // Root goes into clickViews, so its whole area is registered for click handling.
        clickViews.add(root);

        AdViewHolder.AdViewHolderBuilder holderBuilder = new AdViewHolder.AdViewHolderBuilder(root);
        holderBuilder.setMediaViewId(R.id.eu1);
        holderBuilder.setAdMarkViewId(R.id.y6m);
        this.holderBuilder = holderBuilder;
    }

    @Override
    public String getAdType() {
        return StringDecoder.decryptString(new byte[]{}, 63);
    }
    @Override
    public void addCustomView(View view){
        // Custom views fill the media container just as showImage's bitmap does, stacking on
        // anything already there.
        adContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
