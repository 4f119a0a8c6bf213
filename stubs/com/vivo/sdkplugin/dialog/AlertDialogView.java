/* Stand-in for the billing plug-in's alert view (not in the first commit): a title, a message and a row of buttons. */
package com.vivo.sdkplugin.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertDialogView extends LinearLayout {
    public enum Style { DEFAULT }

    final TextView title;
    final TextView message;
    private final LinearLayout buttons;

    public AlertDialogView(Context context, Style style) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        message = new TextView(context);
        buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        addView(title);
        addView(message);
        addView(buttons);
    }

    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    TextView addButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        buttons.addView(button);
        return button;
    }
}
