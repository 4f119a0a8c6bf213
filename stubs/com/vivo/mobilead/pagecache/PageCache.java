/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Whether the app is in the foreground, followed through its activities' start and stop once registered
 * (registerReceiver2); a listener hears each change. Its enabled flag and timeout are the ad config's. */
package com.vivo.mobilead.pagecache;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.vivo.mobilead.manager.SdkManager;

public class PageCache implements Application.ActivityLifecycleCallbacks {
    private static final PageCache INSTANCE = new PageCache();

    private boolean enabled;
    private long timeout;
    private boolean registered;
    private int started;
    private PageStateListener listener;
    private volatile String lastPage;

    public static PageCache getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setListener(PageStateListener listener) {
        this.listener = listener;
    }

    public boolean isInBackground() {
        return registered && started == 0;
    }

    public synchronized void registerReceiver2() {
        Context context = SdkManager.getInstance().getContext();
        if (!registered && context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
            registered = true;
        }
    }

    /** Keeps the name of the last app page that the SDK opened. */
    public void addPage(String name) {
        lastPage = name;
    }

    public synchronized void unregisterReceiver2() {
        Context context = SdkManager.getInstance().getContext();
        if (registered && context instanceof Application) {
            ((Application) context).unregisterActivityLifecycleCallbacks(this);
            registered = false;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0 && listener != null) {
            listener.onForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0 && listener != null) {
            listener.onBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface PageStateListener {
        void onForeground();

        void onBackground();
    }
}
