package app.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

/** A dialog centred on the screen, its width and height in dp (a negative size is a layout constant). */
public class CenterDialog extends Dialog {
    public CenterDialog(Context context, float widthDp, float heightDp, int layout, int style) {
        super(context, style);
        setContentView(layout);
        float density = context.getResources().getDisplayMetrics().density;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(widthDp < 0 ? (int) widthDp : (int) (widthDp * density),
                    heightDp < 0 ? (int) heightDp : (int) (heightDp * density));
        }
    }
}
