/*
 * Stand-in for the billing SDK's page base (not in the first commit): a page that the store app's page host shows in
 * an activity, with the parameters it was opened with. The page host is the store app's and isn't here.
 */
package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.view.Window;

import java.util.Map;

public class BasePage {
    protected final Activity activity;
    protected final Map params;

    public BasePage(Activity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    /** The page's kind for its host; the dialog pages answer 1. */
    public int getPageType() {
        return 0;
    }

    public void onCreate() {
        lockPortrait();
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /** True when the page has handled the back key; else its activity goes back. */
    public boolean onBackPressed() {
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
    }

    /** Sets the page's orientation when it is created; the base page keeps its activity's. */
    public void lockPortrait() {
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    public void finish() {
        activity.finish();
    }

    public void finishPage() {
        finish();
    }
}
