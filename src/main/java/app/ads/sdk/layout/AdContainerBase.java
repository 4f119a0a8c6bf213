/*
 * Holds the content of one ad (texts, bitmaps, keywords, its view and the AdSlot request) along
 * with optional callbacks, and forwards layout calls to those callbacks. layoutAd and layoutHolder
 * each notify their callback first if one is set. Then, when the request's layout mode is not -1,
 * they set a pair of labels on the request, chosen by whether it is split, and call refresh.
 * destroy tears all of this down, and afterwards keywords is null.
 */
package app.ads.sdk.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import ads.base.agent.AdSlot;
import app.asset.cipher.Logger;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AdContainerBase {

  public LayoutListener layoutListener;
  public Bitmap image;
  public Bitmap thumbnail;
  public AdSlot request;
  public String headline;
  public String advertiser;
  public String callToAction;
  public String description;
  /**
   * Starts as an empty list, so getKeywords returns a list rather than null until destroy runs.
   */
  public List<String> keywords = new ArrayList<>();
  public View adView;
  public VideoAdListener videoListener;
  public String iconUrl;
  public String title;
  public Object payload;
  public ViewLayoutCallback layoutCallback;
  public AdTag tag;
  public AdMarker marker;

  public AdContainerBase() {
  }

  public AdContainerBase(Context context, AdSlot request) {
    this.request = request;
  }

  public interface LayoutListener{
    void onLayout(AdViewHolder holder, List<View> clickViews, FrameLayout.LayoutParams layoutParams);
  }

  public interface ViewLayoutCallback {
    void onLayout(ViewGroup adView, List<View> clickViews, FrameLayout.LayoutParams layoutParams);
  }

  public interface AdTag {

  }

  public interface AdMarker{

  }
  public interface VideoAdListener {
    void onVideoAdStartPlay();

    void onVideoAdContinuePlay();

    void onVideoAdPaused();

    void onVideoAdComplete();

    void onVideoAdError(int what, String extra);

    void onVideoLoad();
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public String getTitle() {
    return title;
  }

  public Bitmap getImage() {
    return image;
  }

  /**
   * Calls reset on the request first and release near the end, clearing the other references in
   * between. The request field itself is never cleared, so getRequest still returns it after
   * destroy.
   */
  public void destroy() {
    if (request != null) {
      request.reset();
    }
    Logger.log(StringDecryptor.decryptString(new byte[]{}, 113),
        StringDecoder.decode(new byte[]{}, 24));
    // Only the thumbnail is recycled; image is only dereferenced. The isRecycled check skips a
    // bitmap that was already recycled elsewhere.
    if (thumbnail != null && !thumbnail.isRecycled()) {
      thumbnail.recycle();
    }
    thumbnail = null;
    image = null;
    if (payload != null) {
      payload = null;
    }
    // After this, getKeywords returns null, so callers must check for null. The guard lets destroy
    // run a second time without a NullPointerException.
    if (keywords != null) {
      keywords.clear();
      keywords = null;
    }
    if (tag != null) {
      tag = null;
    }
    if (layoutCallback != null) {
      layoutCallback = null;
    }
    if (marker != null) {
      marker = null;
    }
    if (videoListener != null) {
      videoListener = null;
    }
    if (request != null) {
      request.release();
    }
    if (adView != null) {
      adView = null;
    }
  }


  /**
   * The cast means any LayoutParams that is not a FrameLayout.LayoutParams throws
   * ClassCastException, while null passes through unchanged to the overload below.
   */
  public void layoutAd(ViewGroup adView, List<View> views,
      ViewGroup.LayoutParams layoutParams) {
    layoutAd(adView, views, (FrameLayout.LayoutParams) layoutParams);
  }

  public void layoutAd(ViewGroup adView, List<View> clickViews,
      FrameLayout.LayoutParams layoutParams) {
    // The callback runs before the request is touched, so it sees the request as it was before
    // setLabels and refresh.
    if (layoutCallback != null) {
      layoutCallback.onLayout(adView, clickViews, layoutParams);
    }
    // A layout mode of -1 means the request is not told about the layout
    if (request != null) {
      if (request.getLayoutMode() != -1) {
        // Split and non-split requests get different label pairs, and both branches then reach
        // refresh.
        if (request.isSplit()) {
          request.setLabels(StringDecoder.decode(new byte[]{}, 107),
              StringDecoder.decode(new byte[]{}, 142));
        } else {
          request.setLabels(StringDecryptor.decryptString(new byte[]{}, 190),
              StringDecryptor.decryptString(new byte[]{}, 52));
        }
        request.refresh();
      }
    }
  }

  public String getHeadline() {
    return headline;
  }

  public AdSlot getRequest() {
    return request;
  }

  public List<String> getKeywords() {
    return keywords;
  }

  public void setThumbnail(Bitmap thumbnail) {
    this.thumbnail = thumbnail;
  }

  public String getCallToAction() {
    return callToAction;
  }

  public View getAdView() {
    return adView;
  }

  public String getAdvertiser() {
    return advertiser;
  }

  public String getDescription() {
    return description;
  }

  public Bitmap getThumbnail() {
    return thumbnail;
  }
  /**
   * Same flow as layoutAd, but it notifies layoutListener with the holder instead of
   * layoutCallback. Each branch passes a label pair built from its own decode arguments.
   */
  public void layoutHolder(AdViewHolder holder, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
    if (layoutListener != null) {
      layoutListener.onLayout(holder, clickViews, layoutParams);
    }
    if (request != null) {
      if (request.getLayoutMode() != -1) {
        if (request.isSplit()) {
          request.setLabels(StringDecoder.decode(new byte[]{}, 121),
              StringDecryptor.decryptString(new byte[]{}, 149));
        } else {
          request.setLabels(StringDecoder.decode(new byte[]{}, 66),
              StringDecoder.decode(new byte[]{}, 128));
        }
        request.refresh();
      }
    }
  }

  public void setMarker(AdMarker marker) {
    this.marker = marker;
  }
}
