package app.config.remote;

import android.app.Activity;
import android.content.pm.ActivityInfo;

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

    /** The page whose end is the game's end: the game page. */
    public String getExitActivity() {
        return pageClassName;
    }
}
