/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Asks before an ad's app download goes on: its text, a confirm and a cancel button; dismissing it otherwise is the
 * third answer. */
package com.vivo.mobilead.unified.base.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ClickDialog extends Dialog {
    public interface Listener {
        void onConfirm();

        void onDismiss();

        void cancel();
    }

    private final TextView content;
    private Listener listener;
    private boolean answered;

    public ClickDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        content = new TextView(context);
        layout.addView(content);
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> answer(true));
        layout.addView(confirm);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> answer(false));
        layout.addView(cancel);
        setContentView(layout);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!answered && listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    private void answer(boolean confirmed) {
        answered = true;
        if (listener != null) {
            if (confirmed) {
                listener.onConfirm();
            } else {
                listener.cancel();
            }
        }
        dismiss();
    }

    public void setContent(String text) {
        content.setText(text);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
