/*
 * Stand-in for the vendor ad SDK's animation player (not rebuilt). The texts an animation shows in place of its
 * own; whether they are cached.
 */
package com.vivo.mobilead.lottie;

import com.vivo.ad.view.AnimationView;

public class TextDelegate {
    private boolean cacheText = true;

    public TextDelegate(AnimationView animationView) {
    }

    public void setCacheText(boolean cacheText) {
        this.cacheText = cacheText;
    }
}
