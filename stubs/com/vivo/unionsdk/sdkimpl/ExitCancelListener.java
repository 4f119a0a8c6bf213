/* Stand-in for the billing SDK's exit-dialog cancel button (not in the first commit): the player stays. */
package com.vivo.unionsdk.sdkimpl;

import android.content.DialogInterface;

import com.vivo.unionsdk.open.VivoExitCallback;

public class ExitCancelListener implements DialogInterface.OnClickListener {
    private final VivoExitCallback callback;

    public ExitCancelListener(GameSdkImpl sdk, VivoExitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onExitCancel();
    }
}
