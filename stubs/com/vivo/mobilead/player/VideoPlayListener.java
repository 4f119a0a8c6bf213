/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The events of an ad's video player.
 */
package com.vivo.mobilead.player;

public interface VideoPlayListener {
    void onVideoError(int code, int extra, String message);

    void onVideoPrepared();

    void onVideoCompletion();

    void onVideoPause();

    void onVideoResume();

    void onVideoStart();

    void onVideoStateChanged(int state);

    void onProgress(long current, long total);

    void onFirstFrame();
}
