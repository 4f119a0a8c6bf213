package ad.sdk.core.helper;

import android.view.View;

/** Helpers for the views that an ad brings along. */
public final class ViewHelper {
    private ViewHelper() {}

    /** The ad's own view, put in a template, shows (an earlier template may have hidden it). */
    public static void attach(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
