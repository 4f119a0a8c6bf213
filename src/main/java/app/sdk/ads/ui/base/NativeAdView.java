package app.sdk.ads.ui.base;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ads.base.agent.AdSlot;
import ads.base.agent.DialogHost;
import app.ads.sdk.layout.AdViewHolder;
import app.ads.sdk.layout.NativeAdContent;
import app.imageloader.core.cache.disk.ImageCache;
import app.sdk.push.handler.toast.ViewUtils;

/**
 * Base of the native-ad templates: a view of a slot's native content. Shown in a host, it builds its views
 * (setup), lays itself out (layoutTemplate: false when it can't), puts the content's material in (the content's
 * own view, its image, or the image loaded from its first address), hands its views to the content, which
 * registers them with the network, and shows itself in the slot's container. Closing takes it off, tells who
 * waits for that, and ends the slot's ad.
 */
public abstract class NativeAdView extends FrameLayout {
    private static final String TAG = "NativeAdView";

    /** The slot that the view shows. */
    public AdSlot slot;
    /** The slot's native content. */
    public NativeAdContent content;
    /** Where the template's views are: the content registers them with the network. */
    public AdViewHolder.AdViewHolderBuilder holderBuilder;
    /** The views that take the ad's clicks. */
    public List<View> clickViews = new ArrayList<>();
    /** The template put the content's material in itself. */
    public boolean materialSkipped;
    public AnimatorSet animatorSet;
    private DialogHost host;
    private AdSlot.ViewCloseListener closeListener;

    public NativeAdView(Context context, NativeAdContent content) {
        super(context);
        this.content = content;
        slot = content.getRequest();
    }

    /** Builds the template's views. */
    public abstract void setup();

    /** Lays the template out; false when it can't be shown. */
    public abstract boolean layoutTemplate();

    public abstract void showImage(Bitmap bitmap);

    /** Puts the content's own view (a video, a view the network made) in the template. */
    public abstract void addCustomView(View view);

    public abstract String getAdType();

    /** Keeps who is told when the view closes. */
    public void setCloseListener(AdSlot.ViewCloseListener listener) {
        closeListener = listener;
    }

    /** Shows the slot's ad in the host. */
    public void showIn(DialogHost host) {
        this.host = host;
        setup();
        bind(slot);
    }

    public void bind(AdSlot slot) {
        if (getParent() != null) {
            slot.reportError(TAG, "already shown", "", "");
            return;
        }
        if (layoutTemplate()) {
            showContent(slot);
        }
    }

    /** Puts the content's material in, then shows the view. */
    public void showContent(final AdSlot slot) {
        View own = content.getVideoView() != null ? content.getVideoView() : content.getAdView();
        if (own != null) {
            addCustomView(own);
        } else if (content.getImage() != null) {
            showImage(content.getImage());
        } else {
            fetchImage(getImageUrl(), new ImageCache.PageTask() {
                @Override
                public void onLoaded(String url, Bitmap bitmap) {
                    content.setImage(bitmap);
                    showImage(bitmap);
                    registerViews(holderBuilder == null ? null : holderBuilder.build());
                    notifyEvent(slot, getAdType());
                }

                @Override
                public void onError(String url, String message) {
                    slot.reportError(TAG, message, "", url);
                }
            });
            return;
        }
        registerViews(holderBuilder == null ? null : holderBuilder.build());
        notifyEvent(slot, getAdType());
    }

    /** Hands the template's views to the content, which registers them with the network. */
    public void registerViews(AdViewHolder holder) {
        if (holder != null) {
            content.layoutHolder(holder, clickViews, null);
        }
    }

    /** The view shows in the slot's container: the slot's ad has started. */
    public void notifyEvent(AdSlot slot, String event) {
        if (host != null) {
            host.showView(this, slot.getSlotKey());
        }
        slot.notifyShown();
    }

    /** The address of the content's image, or "". */
    public String getImageUrl() {
        return content.getImageUrls().isEmpty() ? "" : content.getImageUrls().get(0);
    }

    public void fetchImage(String url, ImageCache.PageTask listener) {
        ImageCache.sharedInstance().load(getContext(), url, listener);
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView view = new ImageView(context);
        view.setImageBitmap(bitmap);
        return view;
    }

    /** Adds the network's ad mark, when the content has one. */
    public void addSourceViews(ViewGroup group) {
        if (content.adMark != null) {
            group.addView(createImageView(getContext(), content.adMark));
        }
    }

    /** The text view takes the ad's clicks too. */
    public void bindTextView(TextView view) {
        clickViews.add(view);
    }

    /** A click that the network reported; a template that answers it overrides this. */
    public void onClick() {
    }

    /** Takes the view off, tells who waits for its close, and ends the slot's ad. */
    public void release() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        ViewUtils.removeFromParent(this);
        AdSlot.ViewCloseListener listener = closeListener;
        closeListener = null;
        if (listener != null) {
            listener.onClose();
        }
        slot.notifyClosed();
    }

    public void close() {
        release();
    }
}
