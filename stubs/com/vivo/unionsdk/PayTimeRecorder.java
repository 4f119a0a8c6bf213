/* Stand-in for the billing SDK's pay time record (not in the first commit): kept in the app's preferences. */
package com.vivo.unionsdk;

import android.content.Context;

public final class PayTimeRecorder {
    private final Context context;

    private PayTimeRecorder(Context context) {
        this.context = context;
    }

    public static PayTimeRecorder getInstance(Context context) {
        return new PayTimeRecorder(context.getApplicationContext());
    }

    public void recordTime(long time) {
        context.getSharedPreferences("union_pay_time", Context.MODE_PRIVATE).edit().putLong("last_pay", time).apply();
    }
}
