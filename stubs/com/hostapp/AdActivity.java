package com.hostapp;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the host app's ad page, which the native-ad view manager starts for a slot whose ad shows in a page
 * of its own. The host's page isn't here: the page says which slot it was asked for and closes.
 */
public class AdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("AdActivity", "no ad page here for " + getIntent().getExtras());
        finish();
    }
}
