/*
 * Stand-in for the Unity engine's player view. The engine is the host and is not rebuilt: this
 * view draws nothing, and each message sent to the engine's scripts is printed as one line.
 */
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + " " + method + " " + message);
    }

    public void destroy() {
        System.out.println("UnityPlayer destroyed");
    }
}
