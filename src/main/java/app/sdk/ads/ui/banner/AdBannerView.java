/*
 * Builds a native ad banner on top of NativeAdView, choosing between an inflated layout (title,
 * subtitle, call-to-action text and an aspect-ratio media area) and a bare frame holding the ad's
 * own view with a corner close button. setup runs first: it copies the slot's template type into
 * style, builds one of the two layouts and wires listeners. bind then sizes the view through
 * layoutTemplate and either shows content or registers the view holder and starts the
 * call-to-action pulse. Media comes in through showImage, addCustomView or setupImage. The bitmap
 * field is shared by these paths and freed by release.
 */
package app.sdk.ads.ui.banner;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.tydzz.vivo.R;
import com.ui.AspectRatioLayout;

import ads.base.agent.AdSlot;
import app.ads.sdk.layout.NativeAdContent;
import app.ads.sdk.layout.AdViewHolder;
import app.sdk.ads.ui.base.NativeAdView;
import app.sdk.push.handler.toast.DensityUtils;
import app.imageloader.core.cache.disk.ImageCache;
import app.asset.cipher.Logger;
import app.strings.codec.crypto.impl.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * 广告 Banner 视图组件<br>
 */
public class AdBannerView extends NativeAdView {

    /**
     * Media area found by id in inflateViews; it stays null for template types 9 to 11, which
     * build their layout in setupCloseLayout instead.
     */
    public AspectRatioLayout aspectLayout;
    /**
     * Copy of the slot template type set in setup; it selects the layout there, the call-to-action
     * view in inflateViews and the height in layoutTemplate.
     */
    public int style;
    /**
     * Holds either the RGB_565 copy made in showImage or the bitmap delivered by the URL fetch in
     * setupImage; release recycles whichever is held.
     */
    public Bitmap bitmap;
    public ImageView closeButton;
    public TextView titleView, subtitleView, descView;
    public LinearLayout contentLayout;
    public ViewGroup container;
    /**
     * Banner height in pixels, computed by layoutTemplate from the per-style dp value.
     */
    public int contentHeight;

    public AdBannerView(Context context, NativeAdContent config) {
        super(context, config);
        StringDecoder.decode(new byte[]{}, 255);
    }

    /**
     * 设置图片
     */
    @Override
    public void showImage(Bitmap bitmap) {

        // Ratio is width over height, so a 1200x600 bitmap sets the aspect layout to 2.0.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.u92);
        float ratio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
        aspectLayout.setRatio(ratio);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // The mutable copy is what release later recycles, and passing it to setupImage takes that
        // method's bitmap branch, which adds its own image view and mask first.
        this.bitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        setupImage(aspectLayout, this.bitmap);
        // Added after setupImage returns, so this view is stacked above the copy and its mask.
        aspectLayout.addView(imageView, params);

        int childCount = aspectLayout.getChildCount();
        Logger.d2(StringDecryptor.decode(new byte[]{}, 42),
                StringDecoder.decode(new byte[]{}, 194) + childCount);

        // Hands the content layout to the base class only after the media children are in place.
        addSourceViews(contentLayout);
    }

    /**
     * 绑定视图
     */
    @Override
    public void bind(AdSlot holder) {

        // A view that already has a parent is not bound again: the failure goes to the slot's
        // error report and nothing is laid out.
        if (getParent() != null) {
            Logger.e2(StringDecoder.decode(new byte[]{}, 145),
                    StringDecryptor.decode(new byte[]{}, 186) + this);
            slot.reportError(StringDecryptor.decode(new byte[]{}, 173),
                    StringDecryptor.decode(new byte[]{}, 140), "", "");
            return;
        }

        // layoutTemplate returns true for styles 1 to 4 and the default case and false for 9 to
        // 11, so only the close-layout styles take the else branch.
        boolean lines = layoutTemplate();
        if (lines) {
            showContent(holder);
        } else {
            materialSkipped = true;

            if (holderBuilder != null) {
                // holderBuilder comes from inflateViews or setupCloseLayout, so it is normally set
                // once setup has run.
                registerViews(holderBuilder.build());
            }

            // Passes getAdType as the event, which also starts the call-to-action pulse in the
            // override below when descView exists.
            notifyEvent(holder, getAdType());
        }
    }

    @Override
    public void release() {
        // The base release runs before the bitmap is freed; clearing the field afterwards keeps a
        // second call from recycling it twice.
        super.release();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public boolean layoutTemplate() {

        // Trace: style 3 gives three subtitle lines, 120 dp and true; style 10 gives 80 dp and
        // false with the text views untouched, because setupCloseLayout never creates them.
        boolean singleLines = false;
        int contentHeight = 0;
        switch (style) {
            case 1: {
                subtitleView.setLines(2);
                singleLines = true;
                contentHeight = 80;
                break;
            }
            case 2: {
                subtitleView.setLines(2);
                singleLines = true;
                contentHeight = 100;
                break;
            }
            case 3: {
                subtitleView.setLines(3);
                singleLines = true;
                contentHeight = 120;
                break;
            }
            case 4: {
                subtitleView.setLines(3);
                singleLines = true;
                contentHeight = 150;
                break;
            }
            case 9: {
                contentHeight = 50;
                break;
            }
            case 10: {
                contentHeight = 80;
                break;
            }
            case 11: {
                contentHeight = 100;
                break;
            }
            // Covers every type not listed (0, 5 to 8, 12 and above); it dereferences titleView
            // and subtitleView, so those must have been assigned by inflateViews.
            default: {
                contentHeight = 50;
                titleView.setLines(1);
                subtitleView.setLines(1);
                singleLines = true;
                break;
            }
        }

        // The pixel value is stored in the field and also becomes this view's fixed height, with
        // the width matching the parent.
        this.contentHeight = DensityUtils.dpToPx(getContext(), contentHeight);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, this.contentHeight);
        setLayoutParams(params);
        return singleLines;
    }

    public final void setupImage(final AspectRatioLayout aspectLayout, Bitmap bitmap) {

        String imageUrl;
        // With a bitmap the image is drawn at once; otherwise the image URL is fetched and the
        // result arrives later in the callback.
        if (bitmap != null) {
            Logger.d2(StringDecoder.decode(new byte[]{}, 207), StringDecryptor.decode(new byte[]{}, 84));

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            ImageView iv = createImageView(getContext(), bitmap);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            aspectLayout.addView(iv, params);

            // 叠加遮罩
            ImageView maskV = new ImageView(getContext());
            maskV.setScaleType(ImageView.ScaleType.FIT_XY);
            maskV.setImageResource(R.drawable.z3);
            FrameLayout.LayoutParams gradientParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // The mask drawable is added after the image and so sits above it, stretched over the
            // whole media area.
            aspectLayout.addView(maskV, gradientParams);
        } else {
            imageUrl = getImageUrl();
            // Without a bitmap or a URL, the last else branch only paints a background color.
            if (!TextUtils.isEmpty(imageUrl)) {
                Logger.d2(StringDecoder.decode(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 67));

                final ImageView iv = createImageView(getContext(), null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                // The image view and mask are added before the fetch starts, so the mask already
                // covers the area while the image is empty.
                aspectLayout.addView(iv, params);

                final ImageView finalIv = new ImageView(getContext());
                finalIv.setScaleType(ImageView.ScaleType.FIT_XY);
                finalIv.setImageResource(R.drawable.z3);
                FrameLayout.LayoutParams gradientParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                aspectLayout.addView(finalIv, gradientParams);

                fetchImage(imageUrl, new ImageCache.PageTask() {
                    @Override
                    public void onLoaded(String url, Bitmap bitmap) {
                        // If the view no longer has a slot when the callback runs, no view is
                        // touched.
                        if (slotOf(AdBannerView.this) == null) {
                            Logger.e2(StringDecryptor.decode(new byte[]{}, 63),
                                    StringDecryptor.decode(new byte[]{}, 74));
                            return;
                        }

                        if (bitmap != null) {
                            Logger.w(StringDecryptor.decode(new byte[]{}, 78),
                                    StringDecoder.decode(new byte[]{}, 52));

                            // Storing the loaded bitmap in the field makes release responsible for
                            // recycling it.
                            setBitmap(AdBannerView.this, bitmap);
                            iv.setImageBitmap(getBitmap(AdBannerView.this));
                        } else {
                            Logger.w(StringDecoder.decode(new byte[]{}, 24),
                                    StringDecoder.decode(new byte[]{}, 255));
                            // A null bitmap from the loader is handled like an error: the media
                            // area gets a solid background color instead.
                            aspectLayout.setBackgroundColor(
                                    Color.parseColor(StringDecryptor.decode(new byte[]{}, 90)));
                        }
                    }

                    @Override
                    public void onError(String url, String message) {
                        // Same slot guard as onLoaded, read through the other static accessor,
                        // which returns the same field.
                        if (getSlot(AdBannerView.this) == null) {
                            Logger.e2(StringDecryptor.decode(new byte[]{}, 95),
                                    StringDecryptor.decode(new byte[]{}, 48));
                            return;
                        }

                        Logger.w(StringDecoder.decode(new byte[]{}, 117),
                                StringDecryptor.decode(new byte[]{}, 204) + message);
                        aspectLayout.setBackgroundColor(
                                Color.parseColor(StringDecoder.decode(new byte[]{}, 145)));
                    }
                });
            } else {
                Logger.d2(StringDecryptor.decode(new byte[]{}, 93), StringDecryptor.decode(new byte[]{}, 62));
                aspectLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 60)));
            }
        }

        Logger.w(StringDecoder.decode(new byte[]{}, 161), StringDecoder.decode(new byte[]{}, 199));
    }

    @Override
    public void setup() {
        int templateType = slot.getTemplateType();
        // style must be set before inflateViews, which reads it to pick the call-to-action view.
        style = templateType;

        if (templateType != 9 && templateType != 10 && templateType != 11) {
            inflateViews();
        } else {
            setupCloseLayout();
        }

        // The whole banner is registered as a click view in addition to the views passed to the
        // holder.
        clickViews.add(this);
        // Runs after the layout is built so closeButton and descView are already assigned when
        // listeners are attached.
        bindListeners();
    }

    /**
     * 加载ICON和标题
     */
    public final void inflateViews() {

        // Inflated without a root and then added with match-parent params, so the lookups below
        // find the children through this view.
        container = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.dvn,
                null);
        addView(container, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        titleView = (TextView) findViewById(R.id.nwr);
        subtitleView = (TextView) findViewById(R.id.q4l);
        closeButton = (ImageView) findViewById(R.id.d2q);
        contentLayout = (LinearLayout) findViewById(R.id.y6m);
        aspectLayout = (AspectRatioLayout) findViewById(R.id.eu1);

        View bodyView = findViewById(R.id.av1);
        AdViewHolder.AdViewHolderBuilder builder = new AdViewHolder.AdViewHolderBuilder(container);
        // The media and ad-mark ids are the same views assigned to aspectLayout and contentLayout
        // above.
        builder.setMediaViewId(R.id.eu1);
        builder.setAdMarkViewId(R.id.y6m);
        holderBuilder = builder;

        // The call-to-action text starts as a fixed string and is replaced by the ad title
        // whenever one exists.
        String ctaText = StringDecoder.decode(new byte[]{}, 80);
        if (!TextUtils.isEmpty(content.getTitle())) {
            ctaText = content.getTitle();
        }

        if (TextUtils.isEmpty(content.getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(content.getTitle());
        }

        if (TextUtils.isEmpty(content.getDescription())) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(content.getDescription());
        }

        // Re-shows the title view hidden above with a fallback text, so the title view ends up
        // visible whether or not the ad has a title.
        if (TextUtils.isEmpty(content.getTitle())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(StringDecoder.decode(new byte[]{}, 49));
        }

        ViewGroup.LayoutParams layoutParams = bodyView.getLayoutParams();
        // Style 4 uses the other call-to-action view and stretches the body to full width; every
        // other style wraps the body to its content.
        if (style == 4) {
            descView = (TextView) findViewById(R.id.jpp);
            holderBuilder.setCallToActionId(R.id.jpp);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            descView = (TextView) findViewById(R.id.jeo);
            holderBuilder.setCallToActionId(R.id.jeo);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        descView.setVisibility(View.VISIBLE);
        descView.setText(ctaText);
        bodyView.setLayoutParams(layoutParams);

        String layoutTag = slot.getLayoutTag();
        if (!TextUtils.isEmpty(layoutTag)) {
            // Only one specific layout tag moves the close button to the parent's right edge; the
            // cast requires the close button to sit in a RelativeLayout.
            if (StringDecoder.decode(new byte[]{}, 191).equals(layoutTag)) {
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
                params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, closeButton.getId());
            }
        }
    }

    public final void bindListeners() {

        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing only calls release; this view is not removed from its parent here.
                    release();
                }
            });
        }

        // Setting any click listener also makes the view clickable.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 消费点击事件
            }
        });

        // descView stays null for styles 9 to 11, so those banners get no call-to-action binding.
        if (descView != null) {
            bindTextView(descView);
        }
    }

    @Override
    public String getAdType() {
        // Fixed event name that bind passes to notifyEvent.
        return StringDecryptor.decode(new byte[]{}, 90);
    }

    /**
     * 包裹素材视图，并在左上角添加关闭按钮<br>
     */
    public final void setupCloseLayout() {

        container = new FrameLayout(getContext());
        addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // Only the media id is set because this layout has no title, ad mark or call-to-action
        // views.
        AdViewHolder.AdViewHolderBuilder builder = new AdViewHolder.AdViewHolderBuilder(container);
        builder.setMediaViewId(R.id.eu1);
        holderBuilder = builder;

        // 18 dp serves both as the close button's size and, halved to 9 dp, as the media frame's
        // offset.
        int padding = 18;
        padding = DensityUtils.dpToPx(getContext(), padding);

        if (content.getAdView() != null) {
            View view = content.getAdView();

            try {
                // A view can have only one parent in Android, so the ad view is detached from any
                // earlier parent before being added; any failure is printed and the view is still
                // added below.
                ViewParent parent = view.getParent();
                if (parent != null) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    viewGroup.removeView(view);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            FrameLayout fl = new FrameLayout(getContext());
            // The wrapper takes the media id registered in the builder, so the holder locates the
            // ad view through it.
            fl.setId(R.id.eu1);
            int size = DensityUtils.dpToPx(getContext(), 2);
            // The wrapper is a 2 dp square at the top-left, offset 9 dp from both edges.
            FrameLayout.LayoutParams paramsMedia = new FrameLayout.LayoutParams(size, size);
            paramsMedia.gravity = Gravity.LEFT | Gravity.TOP;
            paramsMedia.leftMargin = paramsMedia.topMargin = padding / 2;
            fl.addView(view);
            container.addView(fl, paramsMedia);
        }

        closeButton = new ImageView(getContext());
        closeButton.setImageResource(R.drawable.native_close);

        FrameLayout.LayoutParams paramsLogo = new FrameLayout.LayoutParams(padding, padding);
        paramsLogo.gravity = Gravity.LEFT | Gravity.TOP;

        // Added last, so the close button is drawn above the media wrapper in the same top-left
        // corner.
        container.addView(closeButton, paramsLogo);
    }

    @Override
    public void addCustomView(View view) {

        // Uses the same width-over-height convention as showImage, here fixed at 1.6.
        aspectLayout.setRatio(1.6f);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DensityUtils.dpToPx(getContext(), 4);
        params.gravity = Gravity.CENTER;

        // With no content image, setupImage falls back to fetching the image URL.
        setupImage(aspectLayout, content.getImage());

        // The custom view is added after setupImage, so it lies above the image and its mask.
        aspectLayout.addView(view, params);
        Logger.d2(StringDecryptor.decode(new byte[]{}, 183), StringDecoder.decode(new byte[]{}, 198));

        addSourceViews(contentLayout);
    }

    @Override
    public void notifyEvent(AdSlot holder, String event) {
        // The base handling runs first; without a call-to-action view only that part happens.
        super.notifyEvent(holder, event);
        if (descView == null) {
            return;
        }

        // Two animators on the call-to-action view run together, each going 1.0 to 0.8 and back to
        // 1.0 in one second and repeating without end.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(descView, StringDecryptor.decode(new byte[]{}, 62),
                new float[]{1.0f, 0.8f, 1.0f});
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(descView, StringDecoder.decode(new byte[]{}, 36),
                new float[]{1.0f, 0.8f, 1.0f});
        firstAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        secondAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet.setDuration(1000);
        animatorSet.play(firstAnimator).with(secondAnimator);
        // Each call replaces the stored set with a new one that is started at once.
        this.animatorSet = animatorSet;
        animatorSet.start();
    }

    /**
     * Static accessors used by the anonymous image-load callback in setupImage.
     */
    public static Bitmap getBitmap(AdBannerView view) {
        return view.bitmap;
    }

    public static Bitmap setBitmap(AdBannerView view, Bitmap bitmap) {
        view.bitmap = bitmap;
        return bitmap;
    }

    /**
     * slotOf and getSlot return the same field; onLoaded uses the first and onError the second.
     */
    public static AdSlot slotOf(AdBannerView adBannerView) {
        return adBannerView.slot;
    }

    public static AdSlot getSlot(AdBannerView adBannerView) {
        return adBannerView.slot;
    }
}
