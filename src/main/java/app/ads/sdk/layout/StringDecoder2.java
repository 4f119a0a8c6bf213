package app.ads.sdk.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

import app.ads.sdk.agent.AdRequest;

public class StringDecoder2 extends AdContainerBase {
  public StringDecoder2(Context context, AdRequest request) {
    super(context, request);
  }

  public void setImage(Bitmap image) {
    this.image = image;
  }

  @Override
  public String getTitle() {
    return super.getTitle();
  }

  public AdRequest getAdRequest() {
    return request;
  }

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
}
