/* Stand-in for the billing SDK's assistant-bubble position (not in the first commit): kept in the app's preferences. */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.unionsdk.utils.AppInfo2;

public final class AssistPositionManager {
    private final Context context;
    private final SharedPreferences prefs;

    private AssistPositionManager(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("union_assist", Context.MODE_PRIVATE);
    }

    public static AssistPositionManager getInstance(Context context) {
        return new AssistPositionManager(context.getApplicationContext());
    }

    public void setAssistPosition(int x, int y) {
        prefs.edit().putInt("x", x).putInt("y", y).apply();
    }

    public int[] getAssistPosition() {
        return new int[]{prefs.getInt("x", 0), prefs.getInt("y", 0)};
    }

    public String getAppKey() {
        return AppInfo2.getMetaValue(context, "APP_KEY");
    }
}
