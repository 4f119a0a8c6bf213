/*
 * Holds the material of one native ad for the layout code: texts, images, a video view, the slot
 * name and style, plus listeners and an opaque payload. Setters fill fields, most of them
 * inherited from AdContainerBase, and getters hand them back; several overrides only forward to
 * the base class. getType returns the image style, so the value given to setImageStyle doubles as
 * the content type.
 */
package app.ads.sdk.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ads.base.agent.AdSlot;

public class NativeAdContent extends AdContainerBase {
  public String slotName;
  public String imageStyle;
  public Bitmap adMark;
  public View videoView;
  /**
   * Starts as an empty list, so a reader gets an empty list rather than null before any URLs are
   * set.
   */
  public List<String> imageUrls = new ArrayList<>();

  public NativeAdContent(Context context, AdSlot request) {
    super(context, request);
  }

  public void setImage(Bitmap image) {
    this.image = image;
  }

  @Override
  public String getTitle() {
    return super.getTitle();
  }

  public AdSlot getAdRequest() {
    return request;
  }

  /**
   * Appends to the inherited keyword list instead of replacing it, so passing the same list twice
   * stores every keyword twice.
   */
  public void addKeywords(List<String> keywords) {
    this.keywords.addAll(keywords);
  }

  public void setAdvertiser(String str) {
    advertiser = str;
  }

  public void setLayoutListener(LayoutListener listener) {
    layoutListener = listener;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setDescription(String desc) {
    description = desc;
  }

  public void setAdView(View adView) {
    this.adView = adView;
  }

  public void setHeadline(String headline) {
    this.headline = headline;
  }

  public Object getPayload() {
    return payload;
  }

  public VideoAdListener getVideoListener() {
    return videoListener;
  }

  @Override
  public View getAdView() {
    return super.getAdView();
  }

  @Override
  public String getAdvertiser() {
    return super.getAdvertiser();
  }

  @Override
  public String getDescription() {
    return super.getDescription();
  }

  public void setPayload(Object payload) {
    this.payload = payload;
  }

  public void setIconUrl(String logoURL) {
    iconUrl = logoURL;
  }

  public void setLayoutCallback(ViewLayoutCallback callback) {
    layoutCallback = callback;
  }

  public void setSlotName(String slotName) {
    this.slotName = slotName;
  }

  public void setActionText(String text) {
    callToAction = text;
  }

  public void setAdMark(Bitmap adMark) {
    this.adMark = adMark;
  }

  /** The material's kind (one image, several, a video); it is the content's type. */
  public void setImageStyle(String imageStyle) {
    this.imageStyle = imageStyle;
  }

  /**
   * Returns whatever setImageStyle stored, or null if it was never called.
   */
  public String getType() {
    return imageStyle;
  }

  /**
   * Copies the given list, so later changes to the caller's list do not reach this content;
   * passing null throws NullPointerException.
   */
  public void setImageUrls(List<String> urls) {
    imageUrls = new ArrayList<>(urls);
  }

  /**
   * Returns the stored list itself, not a copy, so a caller's changes to it show up here.
   */
  public List<String> getImageUrls() {
    return imageUrls;
  }

  public void setVideoView(View videoView) {
    this.videoView = videoView;
  }

  public View getVideoView() {
    return videoView;
  }
}
