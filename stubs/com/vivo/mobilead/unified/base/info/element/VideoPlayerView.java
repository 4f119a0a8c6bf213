/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * A template's video element: plays the ad's video in a VideoView (muted, looped, from a position, at once when
 * set to autoplay) and tells its listener of the player's events.
 */
package com.vivo.mobilead.unified.base.info.element;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.VideoView;

import com.vivo.ad.model.AdModel;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.player.VideoPlayListener;

public class VideoPlayerView extends NativeViewBase {
    private final VideoView videoView;
    private MediaPlayer player;
    private VideoPlayListener listener;
    private boolean autoPlay = true;
    private boolean loop;
    private boolean muted;
    private int position;

    public VideoPlayerView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        videoView = new VideoView(context.forViewConstruction());
        __mNative = videoView;
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player = mp;
                mp.setLooping(loop);
                applyMuted();
                if (listener != null) {
                    listener.onVideoPrepared();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.onVideoCompletion();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (listener != null) {
                    listener.onVideoError(what, extra, "");
                }
                return true;
            }
        });
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setVideoListener(VideoPlayListener listener) {
        this.listener = listener;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (player != null) {
            player.setLooping(loop);
        }
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        applyMuted();
    }

    private void applyMuted() {
        if (player != null) {
            float volume = muted ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void play(AdModel adModel, String reportSource, BackUrlInfo backUrlInfo, int reportType, int showType) {
        if (adModel == null || TextUtils.isEmpty(adModel.getVideoUrl())) {
            return;
        }
        videoView.setVideoURI(Uri.parse(adModel.getVideoUrl()));
        seekTo(position);
        if (autoPlay) {
            startPlayback();
        }
    }

    public void seekTo(int position) {
        videoView.seekTo(position);
    }

    public void startPlayback() {
        videoView.start();
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    public void pause() {
        if (videoView.isPlaying()) {
            position = videoView.getCurrentPosition();
            videoView.pause();
            if (listener != null) {
                listener.onVideoPause();
            }
        }
    }

    public void stop() {
        videoView.stopPlayback();
        player = null;
    }

    public void destroy() {
        stop();
        listener = null;
    }
}
