/*
 * Shows a dialog with one text field and two image buttons: confirm passes a non-empty entry to
 * the registered StringDecoder2 listener, and close dismisses the dialog. onCreate inflates the
 * layout and wires both buttons before sizing the window, and setListener may be called at any
 * point before confirm is tapped.
 */
package app.ads.loader;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.crypto.strings.codec.core.SecondaryStringDecryptor;
import app.crypto.strings.StringDecryptor;

import com.jh.tydzz.vivo.R;

public class StringDecoder3 extends Dialog implements View.OnClickListener {

    public EditText cdKeyInput;
    public ImageView confirmButton;
    public ImageView closeButton;

    public StringDecoder2 listener;

    public LayoutInflater layoutInflater;

    public StringDecoder3(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onClick(View v) {
        // Every clicked view fades from transparent to opaque over 300 ms before the ID checks, so
        // both buttons get the same feedback.
        ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{0.0f, 1.0f}).setDuration(300).start();
        if (v.getId() == R.id.ui6) {
            String str = cdKeyInput.getText().toString();
            // An empty entry only shows a short toast and returns, so the listener never sees an
            // empty string.
            if (TextUtils.isEmpty(str)) {
                Toast.makeText(getContext(), StringDecryptor.decryptString(new byte[]{}, 184), Toast.LENGTH_SHORT).show();
                return;
            }
            // With no listener set, a non-empty entry is dropped and the dialog stays open.
            if (listener != null) {
                listener.startUseCDKey(str);
                return;
            }
            return;
        }
        if (v.getId() == R.id.nyd) {
            this.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initViews();
        // Runs after initViews so the content view is already set when the window size is changed.
        this.setDialogWidth(0.9f);
        setCanceledOnTouchOutside(true);
    }

    public void setDialogWidth(float f) {
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        double d = getContext().getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is a fraction of the screen width and the height wraps the content; for
        // example, 1080 px times 0.9 gives 972 px.
        layoutParams.width = (int) (d * ((double) f));
        window.setAttributes(layoutParams);
    }

    public void initViews() {
        Context context = this.getContext();
        context.getPackageName();
        // Fetches the inflater through getSystemService, using a service name that the decryptor
        // returns.
        this.layoutInflater = (LayoutInflater) context.getSystemService(SecondaryStringDecryptor.decryptString(new byte[]{}, 127));
        ViewGroup viewGroup = (ViewGroup) this.layoutInflater.inflate(R.layout.duv, null);
        this.closeButton = (ImageView) viewGroup.findViewById(R.id.nyd);
        this.cdKeyInput = (EditText) viewGroup.findViewById(R.id.egk);
        this.confirmButton = (ImageView) viewGroup.findViewById(R.id.ui6);
        this.confirmButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.setContentView(viewGroup);
        Window window = this.getWindow();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // theme's dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setListener(StringDecoder2 listener) {
        this.listener = listener;
    }

    public interface StringDecoder2 {
        void startUseCDKey(String str);
    }
}
