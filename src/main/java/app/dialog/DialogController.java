package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.renvatec.ProtocolDialogActivity;

import app.cache.request.StringDecoder2;
import app.core.common.util.privacy.PrivacyState;

/**
 * Asks for the player's consent to the protocol: it opens the protocol dialog page and keeps what waits for the
 * consent as its task, which the page stops (agreed) or cancels (refused).
 */
public class DialogController {
    private static DialogController instance;

    public Task task;
    private Context context;

    public static synchronized DialogController getInstance(Context context) {
        if (instance == null) {
            instance = new DialogController();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** Runs afterConsent once the player agrees: at once when agreed before, else after the protocol dialog. */
    public void requestConsent(Runnable afterConsent) {
        requestConsent(afterConsent, 0);
    }

    /** requestConsent with the protocol page's company extra, which its links hand on. */
    public void requestConsent(Runnable afterConsent, int companyIndex) {
        if (PrivacyState.getInstance().hasPrivacyPassed()) {
            afterConsent.run();
            return;
        }
        task = new Task(afterConsent);
        Intent intent = new Intent(context, ProtocolDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ProtocolDialogActivity.EXTRA_COMPANY, companyIndex);
        context.startActivity(intent);
    }

    /** The player agreed. */
    public void confirm() {
        PrivacyState.getInstance().setPrivacyPassed(true);
    }

    /** Closes the notice dialog that stands over the game, if one is open. */
    public void dismissAll() {
        Dialog notice = StringDecoder2.getInstance().dialog;
        if (notice != null) {
            notice.dismiss();
        }
    }

    /** What waits for the consent: stop runs it, cancel drops it. */
    public class Task {
        private Runnable work;

        Task(Runnable work) {
            this.work = work;
        }

        public void stop() {
            Runnable run = work;
            cancel();
            if (run != null) {
                run.run();
            }
        }

        public void cancel() {
            work = null;
            if (task == this) {
                task = null;
            }
        }
    }
}
