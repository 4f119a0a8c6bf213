/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The base of the SDK's reward video views: a layout that shows an ad and tells its listeners.
 */
package com.vivo.mobilead.unified.base.view.rewardvideo;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public abstract class BaseRewardView extends FrameLayout {
    public BaseRewardView(Context context) {
        super(context);
    }

    public abstract void setMediaListener(MediaListener mediaListener);

    public abstract void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener);

    public abstract void bindAd(AdModel adModel, BackUrlInfo backUrlInfo, String sourceAppend, int adType, int renderType);

    public abstract void onPlayableReady();

    public abstract void onBackPressed();

    public abstract void pauseVideo();

    public abstract void resumeVideo();

    public abstract void destroy();
}
