/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * An ad's template view as the view engine builds it: the engine's context and the Android view that holds the
 * template's virtual view tree. The engine isn't rebuilt and the ad's template isn't read, so the view holds no
 * tree (getVirtualView answers null) and shows nothing. */
package com.vivo.mobilead.model;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.ViewBase;

public class VirtualViewModel {
    private static class Container extends FrameLayout implements IContainer {
        Container(Context context) {
            super(context);
        }

        @Override
        public ViewBase getVirtualView() {
            return null;
        }
    }

    private VafContext vafContext;
    private Container view;

    public VirtualViewModel(Context context) {
        vafContext = new VafContext(context);
        view = new Container(context);
    }

    public View getView() {
        return view;
    }

    public VafContext getVafContext() {
        return vafContext;
    }

    public void release() {
        if (view != null) {
            view.removeAllViews();
        }
        view = null;
        vafContext = null;
    }
}
