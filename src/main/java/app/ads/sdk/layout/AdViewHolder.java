/*
 * Wraps an ad's root view. AdViewHolderBuilder collects the view plus ids, gravity and geometry
 * through chainable setters, and build hands the builder to the AdViewHolder constructor, which
 * keeps only the view.
 */
package app.ads.sdk.layout;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;

public class AdViewHolder {

  public View view;
  /**
   * The builder must be non-null. None of its ids, gravity or geometry values are copied into the
   * holder, so they stay readable only on the builder.
   */
  public AdViewHolder(@NonNull AdViewHolderBuilder adViewHolderBuilder) {
    this.view = adViewHolderBuilder.view;
  }

  public View getView() {
    return view;
  }

  /**
   * Setters may be called in any order and more than once, with the last value winning. Int fields
   * left unset stay 0, and bottom has no setter at all.
   */
  public static final class AdViewHolderBuilder {

    public View view;

    public int callToActionId;

    public int left;

    public int width;

    public int mediaViewId;

    public int gravity;

    public int adMarkViewId;

    public int bottom;

    /**
     * Always 0, because it is final and the constructor assigns it only once.
     */
    public final int flags;

    public AdViewHolderBuilder(View view) {
      // Result is not used
      Collections.emptyMap();
      flags = 0;
      this.view = view;
    }

    @NonNull
    public final AdViewHolderBuilder setCallToActionId(int callToActionId) {
      this.callToActionId = callToActionId;
      return this;
    }

    @NonNull
    public final AdViewHolderBuilder setWidth(int width) {
      this.width = width;
      return this;
    }

    @NonNull
    public final AdViewHolderBuilder setAdMarkViewId(int adMarkViewId) {
      this.adMarkViewId = adMarkViewId;
      return this;
    }

    @NonNull
    public final AdViewHolderBuilder setLeft(int left) {
      this.left = left;
      return this;
    }

    @NonNull
    public final AdViewHolder build() {
      return new AdViewHolder(this);
    }

    @NonNull
    public final AdViewHolderBuilder setGravity(int gravity) {
      this.gravity = gravity;
      return this;
    }

    @NonNull
    public final AdViewHolderBuilder setMediaViewId(int mediaViewId) {
      this.mediaViewId = mediaViewId;
      return this;
    }
  }
}
