/* Stand-in for the second ad SDK's player sound (its player is not rebuilt): remembers muted or not. */
package com.qq.e.comm.plugin.player;

public class MuteControl {
    private boolean muted;
    private boolean userInitiated;

    public boolean isMuted() {
        return muted;
    }

    public void mute() {
        muted = true;
    }

    public void unmute() {
        muted = false;
    }

    public void setUserInitiated(boolean userInitiated) {
        this.userInitiated = userInitiated;
    }
}
