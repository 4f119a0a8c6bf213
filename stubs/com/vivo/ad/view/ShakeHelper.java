/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Turns a shake that its ShakeManager detected into a click on the ad's view, while the view shown for it (the
 * anchor, else the animation) is on screen.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.DisplaySize;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.unified.base.info.ClickListener;

public class ShakeHelper {
    private final View shownView;
    private final ViewBase view;
    private final ClickListener clickListener;
    private final boolean autoDownload;

    public ShakeHelper(Context context, ShakeManager shakeManager, AnimationView animationView, View anchor,
            ViewBase view, ClickListener clickListener, boolean autoDownload) {
        this.shownView = anchor != null ? anchor : animationView;
        this.view = view;
        this.clickListener = clickListener;
        this.autoDownload = autoDownload;
    }

    public void onShake(DisplaySize size) {
        if (clickListener != null && shownView != null && shownView.isShown()) {
            clickListener.onClickWithSize(view, size, autoDownload);
        }
    }
}
