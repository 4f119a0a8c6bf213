/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The view of an ad's animation (the SDK's animation player isn't rebuilt, so it draws nothing): the animation
 * file it plays, whether it loops and plays; while it plays, its shake detector listens.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.widget.ImageView;

import com.vivo.mobilead.lottie.TextDelegate;

public class AnimationView extends ImageView {
    private int type;
    private ShakeManager shakeManager;
    private TextDelegate textDelegate;
    private String animationPath;
    private boolean loop;
    private boolean playing;

    public AnimationView(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShakeManager(ShakeManager shakeManager) {
        this.shakeManager = shakeManager;
    }

    public void setTextDelegate(TextDelegate textDelegate) {
        this.textDelegate = textDelegate;
    }

    public void loop(boolean loop) {
        this.loop = loop;
    }

    public void loadAnimation(String path, String name) {
        animationPath = path;
        if (path != null && !path.isEmpty()) {
            resumeAnimation();
        }
    }

    public void resumeAnimation() {
        playing = animationPath != null && !animationPath.isEmpty();
        if (playing && shakeManager != null) {
            shakeManager.start();
        }
    }

    public void pauseAnimation() {
        playing = false;
        if (shakeManager != null) {
            shakeManager.stop();
        }
    }

    public void stopAnimation() {
        pauseAnimation();
    }
}
