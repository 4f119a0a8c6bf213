/* Stand-in for a billing SDK task (not in the first commit): runs the recharge request. */
package com.vivo.unionsdk.pay2;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;

public class RechargeRunnable implements Runnable {
    private final RechargeTask task;

    public RechargeRunnable(UnionController controller, VivoRechargeInfo info, VivoPayCallback callback, Activity activity) {
        task = new RechargeTask(controller, info, callback, activity);
    }

    @Override
    public void run() {
        task.run();
    }
}
