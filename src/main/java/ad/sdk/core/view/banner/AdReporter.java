/*
 * Builds and sizes a native ad view that sits inside a FrameLayout host. setup picks the root view
 * from the slot's layout type. It is either a plain white FrameLayout holding only an aspect-ratio
 * layout, or an inflated template whose child views are found by id; setup then binds close and
 * logging listeners and registers the clickable views. layoutTemplate then reads width, height, x
 * and y from slot params and adjusts them to the screen and the source name. For the positioned
 * layout it writes the adjusted values back to the slot, and on success it sets this view's layout
 * params. showImage and addCustomView put content into the aspect layout, so setup must run before
 * them.
 */
package ad.sdk.core.view.banner;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.jh.tydzz.vivo.R;
import com.ui.AspectRatioLayout;

import ad.lib.text.codec.impl.StringCipher;
import ad.lib.text.codec.impl.StringDecoder;
import ads.base.agent.AdManager;
import ad.sdk.common.util.display.ActivityUtils;
import app.sdk.push.handler.toast.DensityUtils;
import app.asset.cipher.DeviceInfo;
import app.asset.cipher.Logger;
import app.asset.cipher.Size;
import ad.sdk.core.AppContextHolder;
import ad.sdk.core.helper.ViewHelper;
import app.ads.sdk.layout.AdViewHolder;
import app.ads.sdk.layout.NativeAdContent;
import app.sdk.ads.ui.base.NativeAdView;

public class AdReporter extends NativeAdView {
    public ImageView closeButton;
    public ImageView iconView;
    public ImageView infoView;
    public RelativeLayout container;
    public ImageView contentView;
    public ImageView clickArea;
    public AspectRatioLayout aspectLayout;
    /**
     * Log tag for most Logger calls in this class, decoded once when the object is built.
     */
    public String tag = StringDecoder.decode(new byte[]{}, 153);
    /**
     * Set by setup to either the bare FrameLayout or the inflated template; it is the only direct
     * child added to this view.
     */
    public ViewGroup rootView;
    /**
     * Copied from the slot's layout type in setup; layoutTemplate may overwrite it, so onClick
     * compares against the rewritten value.
     */
    public String adType;

    public AdReporter(@NonNull Context context, NativeAdContent content) {
        super(context, content);
    }

    public static String tagOf(AdReporter view) {
        return view.tag;
    }

    @Override
    public void onClick() {
        // Lower-cases the source name, falling back to an empty string so later comparisons never
        // see null.
        String p = TextUtils.isEmpty(slot.getSourceName()) ? "" : slot.getSourceName().toLowerCase();
        if (TextUtils.equals(p, StringDecoder.decode(new byte[]{}, 54)) && StringCipher.decryptString(new byte[]{}, 49).equals(adType)) {
            Logger.d2(tag, StringDecoder.decode(new byte[]{}, 99));
            // 20 is above the 10 dp threshold in applySize, so only the size changes and the
            // existing margins are kept.
            applySize(20);
        }
    }

    @Override
    public void showImage(Bitmap bitmap) {
        // FIT_CENTER keeps the bitmap's proportions; the view fills the aspect layout's width,
        // wraps its height and is centered.
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setImageBitmap(bitmap);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        aspectLayout.addView(view, layoutParams);
    }

    /**
     * Turns contentView into a square of widthDpi dp, so it needs the inflated template, where
     * contentView is set. At 10 dp or less it first copies the current params into RelativeLayout
     * params with 22-pixel top and left margins. For example, applySize(10) adds the margins and
     * then sets 10 dp sides, while applySize(15) only resizes.
     */
    public final void applySize(float widthDpi) {
        if (widthDpi <= 10) {
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(contentView.getLayoutParams());
            relativeLayoutParams.setMargins(22, 22, 0, 0);
            contentView.setLayoutParams(relativeLayoutParams);
        }
        contentView.getLayoutParams().width = DensityUtils.dpToPx(AdManager.getInstance().getApplication(), widthDpi);
        contentView.getLayoutParams().height = DensityUtils.dpToPx(AdManager.getInstance().getApplication(), widthDpi);
        contentView.requestLayout();
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public boolean layoutTemplate() {
        // Screen size is read outside the try; everything after it that throws ends in the catch
        // below.
        Size screenSize = DeviceInfo.getScreenSize(AppContextHolder.getInstance().getApplication());
        try {
            // A missing or non-numeric param makes parseInt throw, which leads to a report through
            // the slot and a false return.
            int width = Integer.parseInt(slot.getParam(StringDecoder.decode(new byte[]{}, 71)));
            int height = Integer.parseInt(slot.getParam(StringCipher.decryptString(new byte[]{}, 99)));
            int x = Integer.parseInt(slot.getParam(StringCipher.decryptString(new byte[]{}, 255)));
            int y = Integer.parseInt(slot.getParam(StringDecoder.decode(new byte[]{}, 227)));
            FrameLayout.LayoutParams layoutParams;
            // Two position values get a view that wraps both dimensions; every other position
            // spans the parent's width.
            if (String.valueOf(slot.getPosition()).equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 216)) ||
                    String.valueOf(slot.getPosition()).equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 20))) {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            Logger.w(tag, StringDecoder.decode(new byte[]{}, 82) + slot.getTag());
            String p = TextUtils.isEmpty(slot.getSourceName()) ? "" : slot.getSourceName().toLowerCase();
            // The ad type picks the layout; any other type uses the positioned layout from the params
            if (!adType.equals(StringDecoder.decode(new byte[]{}, 117))) {
                if (!adType.equals(StringCipher.decryptString(new byte[]{}, 224))) {
                    // Rewriting adType here means onClick later compares against this new value,
                    // not the slot's layout type.
                    adType = StringDecoder.decode(new byte[]{}, 105);
                    // An ad starting below the screen is reported and refused before any layout
                    // params are set.
                    if (y > screenSize.getHeight()) {
                        slot.report(StringCipher.decryptString(new byte[]{}, 31), StringCipher.decryptString(new byte[]{}, 195), "", "");
                        return false;
                    } else if (y + height > screenSize.getHeight()) {
                        width = screenSize.getHeight() - y;
                        x = (screenSize.getWidth() - width) / 2;
                    }
                    // For this source, a width under 240 dp is replaced by a 240 dp square.
                    if (TextUtils.equals(p, StringCipher.decryptString(new byte[]{}, 104)) && width < DensityUtils.dpToPx(AdManager.getInstance().getApplication(), 240)) {
                        height = DensityUtils.dpToPx(AdManager.getInstance().getApplication(), 240);
                        width = height;
                    }
                    layoutParams.width = width;
                    layoutParams.height = height;
                    layoutParams.topMargin = y;
                    layoutParams.leftMargin = x;
                    // Root height becomes 90 percent of width, truncated by the int cast: width
                    // 500 gives 450. The cast to FrameLayout params holds because setup adds
                    // rootView with FrameLayout params.
                    if (TextUtils.equals(p, StringDecoder.decode(new byte[]{}, 193))) {
                        FrameLayout.LayoutParams rootViewLayoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                        rootViewLayoutParams.height = (int) (width * 0.9);
                        layoutParams.height = rootViewLayoutParams.height;
                        rootView.setLayoutParams(rootViewLayoutParams);
                    }
                    // The adjusted geometry, not the raw params, is stored back into the slot.
                    slot.setParam(StringCipher.decryptString(new byte[]{}, 241), "" + width);
                    slot.setParam(StringDecoder.decode(new byte[]{}, 236), "" + height);
                    slot.setParam(StringDecoder.decode(new byte[]{}, 176), "" + x);
                    slot.setParam(StringDecoder.decode(new byte[]{}, 122), "" + y);
                    if (TextUtils.equals(p, StringCipher.decryptString(new byte[]{}, 23)) ||
                            TextUtils.equals(p, StringCipher.decryptString(new byte[]{}, 251))) {
                        int temp1 = DensityUtils.dpToPx(getContext(), 5);
                        container.setPadding(temp1, temp1, temp1, temp1);
                        container.setBackgroundResource(R.drawable.szl);
                        closeButton.setVisibility(View.VISIBLE);
                    }
                    ViewGroup.LayoutParams aspectLayoutParams = aspectLayout.getLayoutParams();
                    // Without a live activity the aspect layout is also forced to a 1:1 ratio and
                    // mode 0; in both cases it spans the parent's width.
                    if (!ActivityUtils.isAlive(AdManager.getInstance().getActivity())) {
                        aspectLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        aspectLayout.setRatio(1f);
                        aspectLayout.setMode(0);
                    } else {
                        aspectLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    aspectLayout.setLayoutParams(aspectLayoutParams);
                } else {
                    // This ad type discards the earlier params and uses full-width, wrapped-height
                    // params centered in the parent.
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                }
            } else {
                // 10 dp padding, used only when the framed style below applies.
                int temp1 = DensityUtils.dpToPx(getContext(), 10);
                Logger.w(StringDecoder.decode(new byte[]{}, 202), StringDecoder.decode(new byte[]{}, 222) + slot.getPosition());
                // Positions other than these two fill the parent's height and get a background
                // color; these two wrap their height and are centered.
                if (!String.valueOf(slot.getPosition()).equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 88))
                        && !String.valueOf(slot.getPosition()).equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 123))) {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 168)));
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.gravity = Gravity.CENTER;
                }
                // For this source the container becomes a square whose side is the screen height.
                if (TextUtils.equals(p, StringDecoder.decode(new byte[]{}, 182))) {
                    ViewGroup.LayoutParams containerLayoutParams = container.getLayoutParams();
                    containerLayoutParams.height = screenSize.getHeight();
                    containerLayoutParams.width = containerLayoutParams.height;
                    container.setLayoutParams(containerLayoutParams);
                }
                String layoutType = slot.getStyleName();
                // Reads the orientation through the manager's activity; if that lookup throws, the
                // catch reports and returns false.
                int orientation = AdManager.getInstance().getActivity().getResources().getConfiguration().orientation;
                if (TextUtils.equals(p, StringCipher.decryptString(new byte[]{}, 92)) && layoutType.contains(StringCipher.decryptString(new byte[]{}, 204))) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        ViewGroup.LayoutParams containerLayoutParams = container.getLayoutParams();
                        // In landscape the container width is three quarters of the screen height
                        // and its height three quarters of that width, using integer division. A
                        // screen height of 1080 gives 810 by 607.
                        containerLayoutParams.width = screenSize.getHeight() * 3 / 4;
                        containerLayoutParams.height = containerLayoutParams.width * 3 / 4;
                        container.setLayoutParams(containerLayoutParams);
                    }
                }
                if (TextUtils.equals(p, StringDecoder.decode(new byte[]{}, 227)) ||
                        TextUtils.equals(p, StringDecoder.decode(new byte[]{}, 246)) ||
                        TextUtils.equals(p, StringDecoder.decode(new byte[]{}, 27))) {
                    container.setPadding(temp1, temp1, temp1, temp1);
                    container.setBackgroundResource(R.drawable.szl);
                    // A non-zero style shows an extra view and iconView; otherwise closeButton is
                    // shown. The listeners bound in setup make both icon and close button close
                    // the ad.
                    if (AdManager.getInstance().getStyle() != 0) {
                        rootView.findViewById(R.id.oiy).setVisibility(View.VISIBLE);
                        iconView.setVisibility(View.VISIBLE);
                    } else {
                        closeButton.setVisibility(View.VISIBLE);
                    }
                }
                if (TextUtils.equals(p, StringCipher.decryptString(new byte[]{}, 12))) {
                    // Values of 0 or less leave these views hidden. Other values are clamped to 10
                    // through 20 before sizing: 5 becomes 10 and gets margins from applySize, 15
                    // stays, 30 becomes 20.
                    int position = slot.getIntValue(StringDecoder.decode(new byte[]{}, 34));
                    Logger.d2(tag, StringDecoder.decode(new byte[]{}, 34) + position);
                    if (position > 0) {
                        infoView.setVisibility(View.VISIBLE);
                        clickArea.setVisibility(View.VISIBLE);
                        contentView.setVisibility(View.VISIBLE);
                        position = position >= 20 ? 20 : (position < 10 ? 10 : position);
                        applySize(position);
                    }
                }
            }
            // Reached only when no early return or exception occurred, so failed layouts keep
            // their previous params.
            setLayoutParams(layoutParams);
        } catch (Exception e) {
            // Any exception in the block lands here: it is reported through the slot and logged
            // with the slot tag.
            slot.report(StringCipher.decryptString(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 193), "", "");
            Logger.e(tag, StringDecoder.decode(new byte[]{}, 239) + slot.getTag() + StringCipher.decryptString(new byte[]{}, 105), e);
            return false;
        }
        return true;
    }

    @Override
    public void setup() {
        FrameLayout.LayoutParams layoutParams;
        // adType has to be set first because it decides which root view is built.
        adType = slot.getLayoutType();
        if (TextUtils.equals(adType, StringDecoder.decode(new byte[]{}, 82))) {
            // In this branch container, iconView, closeButton, clickArea, infoView and contentView
            // stay null.
            rootView = new FrameLayout(getContext());
            rootView.setBackgroundColor(Color.WHITE);
            aspectLayout = new AspectRatioLayout(getContext());
            rootView.addView(aspectLayout);
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.qt3, null);
            container = rootView.findViewById(R.id.h1h);
            aspectLayout = rootView.findViewById(R.id.eu1);
            iconView = rootView.findViewById(R.id.pfr);
            closeButton = rootView.findViewById(R.id.le);
            clickArea = rootView.findViewById(R.id.wkv);
            infoView = rootView.findViewById(R.id.yrz);
            contentView = rootView.findViewById(R.id.i2u);
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        // Registers the aspect layout's id as the media view and passes the builder to the base
        // class through holderBuilder.
        AdViewHolder.AdViewHolderBuilder adLayoutConfig = new AdViewHolder.AdViewHolderBuilder(rootView);
        adLayoutConfig.setMediaViewId(R.id.eu1);
        holderBuilder = adLayoutConfig;
        // Must run after the child views are assigned, because it only binds listeners to views
        // that are not null.
        bindListeners();
        clickViews.add(container);
        clickViews.add(aspectLayout);
        layoutParams.gravity = android.view.Gravity.CENTER;
        addView(rootView, layoutParams);
    }

    /**
     * The null checks let the same method serve both root layouts, since the bare layout creates
     * none of these child views.
     */
    public final void bindListeners() {
        if (iconView != null) {
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }
        if (clickArea != null) {
            // Returning true consumes every touch on clickArea, so it logs but never produces a
            // click and nothing beneath it receives the touch.
            clickArea.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Logger.d2(tag, StringDecoder.decode(new byte[]{}, 248));
                    return true;
                }
            });
        }
        if (contentView != null) {
            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.d2(tag, StringCipher.decryptString(new byte[]{}, 108));
                    close();
                }
            });
        }
        // The empty listener makes this view clickable, so taps that reach it stop here without
        // any action.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public String getAdType() {
        // Reads the slot each time, so it ignores any rewrite of the adType field in
        // layoutTemplate.
        return slot.getLayoutType();
    }

    @Override
    public void addCustomView(View v) {
        // Custom views are centered in the aspect layout at their own wrapped size, like images
        // added by showImage.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        aspectLayout.addView(v, layoutParams);
        ViewHelper.attach(v);
    }
}
