/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The dialog a reward view shows when the user leaves before the reward: a button for each choice, whose tap tells
 * the callback the choice's event and where it was touched, then closes the dialog. */
package com.vivo.mobilead.unified.base.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.vivo.mobilead.model.report.AdCallback;
import com.vivo.mobilead.unified.base.view.dialog.callback.ActionCallback;
import com.vivo.mobilead.unified.base.view.dialog.model.ActionItem;

public abstract class ActionDialog<T> extends Dialog {
    private final LinearLayout layout;
    private ActionCallback callback;
    protected T adModel;

    public ActionDialog(Context context) {
        super(context);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    public void setAdModel(T adModel) {
        this.adModel = adModel;
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void addAction(int textId, final int event) {
        Button button = new Button(getContext());
        button.setText(textId);
        button.setOnTouchListener((v, motion) -> {
            if (motion.getAction() == MotionEvent.ACTION_UP) {
                if (callback != null) {
                    callback.onAction(event, new ActionItem((int) motion.getRawX(), (int) motion.getRawY()),
                            AdCallback.TOUCH);
                }
                dismiss();
            }
            return true;
        });
        layout.addView(button);
    }
}
