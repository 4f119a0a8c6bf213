/* Stand-in for the billing plug-in's alert dialog base (not in the first commit): an AlertDialogView in a Dialog. */
package com.vivo.sdkplugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class BaseAlertDialog extends Dialog {
    protected final Context context;
    protected AlertDialogView contentView;
    /** Set by a button that must act once. */
    public boolean clicked;

    public BaseAlertDialog(Context context) {
        super(context);
        this.context = context;
        initContentView();
    }

    public void initContentView() {
        contentView = new AlertDialogView(context, AlertDialogView.Style.DEFAULT);
        setContentView(contentView, contentView.createLayoutParams());
    }

    /** The context the dialog was made with: the page's activity. */
    public Context getHostContext() {
        return context;
    }

    public void setTitleText(String text) {
        contentView.title.setText(text);
    }

    public void setMessageText(String text) {
        contentView.message.setText(text);
    }

    public View getMessageView() {
        return contentView.message;
    }

    public View setPositiveButton(String text) {
        return contentView.addButton(text);
    }

    public View setNegativeButton(String text) {
        return contentView.addButton(text);
    }

    public void release() {
        if (isShowing()) {
            dismiss();
        }
    }
}
