/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * A template's video element that follows its playback (VideoPlayerView with progress): while it plays it tells
 * its listener the position each second, and how long the first frame took; it restarts at the end unless told
 * not to, and an error hides the video.
 */
package com.vivo.mobilead.unified.base.info.element;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.VideoView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.player.VideoPlayListener;

public class NativeProgressView extends VideoPlayerView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            VideoView video = (VideoView) __mNative;
            if (listener != null && video.isPlaying()) {
                listener.onProgress(video.getCurrentPosition(), video.getDuration());
            }
            handler.postDelayed(this, 1000L);
        }
    };
    private VideoPlayListener listener;
    private boolean progressEnabled;
    private boolean autoRestart = true;
    private long playAt;
    private long loadTime;
    private int type;
    private int status;
    private String appId;
    private String sceneKey;

    public NativeProgressView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    @Override
    public void setVideoListener(VideoPlayListener listener) {
        this.listener = listener;
        super.setVideoListener(listener);
    }

    public void setProgressEnabled(boolean enabled) {
        this.progressEnabled = enabled;
    }

    public void setAutoRestart(boolean autoRestart) {
        this.autoRestart = autoRestart;
        setLoop(autoRestart);
    }

    public void setShowProgress(boolean show) {
        setProgressEnabled(show);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSceneKey(String sceneKey) {
        this.sceneKey = sceneKey;
    }

    public void play() {
        playAt = SystemClock.elapsedRealtime();
        startPlayback();
        handler.removeCallbacks(tick);
        if (progressEnabled) {
            handler.post(tick);
        }
    }

    public void replay() {
        seekTo(0);
        play();
    }

    public void resume() {
        play();
    }

    public void seekTo(long position) {
        seekTo((int) position);
    }

    @Override
    public void stop() {
        handler.removeCallbacks(tick);
        super.stop();
    }

    public int getPosition() {
        return ((VideoView) __mNative).getCurrentPosition();
    }

    public long getLastPosition() {
        return getPosition();
    }

    public int getDuration() {
        return ((VideoView) __mNative).getDuration();
    }

    /** The first frame is shown: how long it took since play. */
    public void hideLoading() {
        loadTime = SystemClock.elapsedRealtime() - playAt;
        if (listener != null) {
            listener.onFirstFrame();
        }
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void showError() {
        stop();
        __mNative.setVisibility(View.INVISIBLE);
    }
}
