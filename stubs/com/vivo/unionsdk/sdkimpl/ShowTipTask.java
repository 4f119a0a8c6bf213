/* Stand-in for the billing SDK's jump tip (not in the first commit): the page that the tip opens from. */
package com.vivo.unionsdk.sdkimpl;

import android.app.Activity;

public class ShowTipTask {
    public final Target target;

    public ShowTipTask(Activity activity) {
        this.target = new Target(activity);
    }

    /** The page that shows the tip. */
    public static class Target {
        public final Activity activity;

        Target(Activity activity) {
            this.activity = activity;
        }
    }
}
