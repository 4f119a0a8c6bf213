/*
 * Centered dialog that the user can leave only through its two buttons, because touches outside
 * and back presses do nothing. The fbe view reports onConfirm to the listener and leaves the
 * dialog open, while the fd6 view reports onCancel and then dismisses it.
 */
package app.hook.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.jh.tydzz.vivo.R;

import app.hook.activity.listener.LoginTipListener;

public class LoginTipDialog extends Dialog implements View.OnClickListener {

    public LoginTipListener listener;

    public LoginTipDialog(@NonNull Context context) {
        // Uses the R.style.amn theme by default.
        this(context, R.style.amn);
    }

    public LoginTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.activity_login_tip);
        findViewById(R.id.fbe).setOnClickListener(this);
        findViewById(R.id.fd6).setOnClickListener(this);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back press is ignored so the dialog cannot be dismissed this way.
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.fbe) {
            if (listener != null) {
                listener.onConfirm();
            }
        } else if (v.getId() == R.id.fd6) {
            if (listener != null) {
                listener.onCancel();
                // Dismissal happens only when a listener is set, so with no listener an fd6 click
                // has no effect; the isShowing check skips dismissing a dialog that is already
                // hidden.
                if (isShowing()) dismiss();
            }
        }
    }

    public void setListener(LoginTipListener listener) {
        this.listener = listener;
    }
}
