/* Stand-in for the billing SDK's web page touch listener (not in the first commit): a touch gives the page the focus. */
package com.vivo.unionsdk.web;

import android.view.MotionEvent;
import android.view.View;

public class WebTouchListener implements View.OnTouchListener {
    public WebTouchListener(WebPageDialog page) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && !v.hasFocus()) {
            v.requestFocus();
        }
        return false;
    }
}
