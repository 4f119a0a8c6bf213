package app.config.remote;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import app.asset.cipher.ContextUtils;

/** The game page's settings: its orientation, its update window, and the page that deeplinks reach. */
public class PageConfig {
    private static final PageConfig INSTANCE = new PageConfig();

    private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private boolean hideUpdate;
    private boolean forceUpdate;
    private boolean enabled;
    private String pageClassName = "";

    public static PageConfig getInstance() {
        return INSTANCE;
    }

    /** Binds the settings to the game page. */
    public void bind(Activity activity) {
        pageClassName = activity.getClass().getName();
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isHideUpdate() {
        return hideUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    /** Whether the page's own rules (such as pay limits for every channel) apply. */
    public boolean isEnabled() {
        return enabled;
    }

    public String getPageClassName() {
        return pageClassName;
    }

    /** The promo link of the protocol dialog: none is configured. */
    public String getTipText() {
        return "";
    }

    /** The protocol texts that the dialog shows: none is configured, so it shows the default one. */
    public String[] getProtocolTexts() {
        return null;
    }

    /** The age tip's flag (1, 2, 3 show a tip): none is configured. */
    public int getCurrentFlag() {
        return 0;
    }

    /** The text of the age tip of flag: none is configured. */
    public String resolveTip(Context context, int flag) {
        return "";
    }

    public void showTip(Context context, String content) {
        new AlertDialog.Builder(context).setMessage(content).setPositiveButton(android.R.string.ok, null).show();
    }

    /** The layout of the notice dialogs: 0 the first one, else the second. */
    public int getLayoutType() {
        return 0;
    }

    /** A dialog page shows without a title bar. */
    public void applyStyle(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The game page under a notice dialog goes full screen. */
    public void show(Activity activity) {
        ContextUtils.setImmersiveUi(activity);
    }

    /** The page's settings, which the launch view is made from. */
    public PageConfig getConfig() {
        return this;
    }

    /** The view that stands on the page while a splash ad loads: the app's icon, centred. */
    public View createView(Activity activity, PageConfig config) {
        ImageView view = new ImageView(activity);
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setImageDrawable(activity.getApplicationInfo().loadIcon(activity.getPackageManager()));
        return view;
    }

    /** The page whose end is the game's end: the game page. */
    public String getExitActivity() {
        return pageClassName;
    }
}
