/* Stand-in for the second ad SDK's video player (a renderer, not rebuilt): no page holds one. */
package com.qq.e.comm.plugin.player;

import android.content.Context;

public class PlayerView {
    public static PlayerView from(Context context) {
        return null;
    }

    public MuteControl getMuteControl() {
        return null;
    }
}
