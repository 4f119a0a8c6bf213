/* Stand-in for a billing SDK task (not in the first commit): opens the game center (the store app isn't here). */
package com.vivo.unionsdk.sdkimpl;

import android.app.Activity;

import com.vivo.unionsdk.cmd.JumpUtils;

public class PermissionTask implements Runnable {
    private final Activity activity;

    public PermissionTask(GameSdkImpl sdk, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JumpUtils.jumpToGameCenter(activity, "", activity.getPackageName(), null);
    }
}
