/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * An ad's download button: a text showing the download's state. */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.widget.TextView;

public class InstallButton extends TextView {
    public InstallButton(Context context) {
        super(context);
    }

    public void setInstallText(String text) {
        setText(text);
    }
}
