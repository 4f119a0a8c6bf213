/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The SDK's app downloads, one download button (AppDownloader) for each ad's package: a click hands its state on to
 * the package's button (start, pause, resume, install), and while a downloaded app installs, the button that waits
 * for its package hears the system's package-added broadcast. */
package com.vivo.mobilead.cache2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.manager.SdkManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReportManager {
    public interface InstallListener {
        void onReceive(Context context, Intent intent);
    }

    private static final ReportManager INSTANCE = new ReportManager();

    private final Map<String, AppDownloader> tasks = new ConcurrentHashMap<>();
    private final Map<String, InstallListener> installListeners = new ConcurrentHashMap<>();
    private BroadcastReceiver receiver;

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    private static String packageOf(AdModel adModel) {
        return adModel.getReportInfo() == null ? null : adModel.getReportInfo().getPackageName();
    }

    private AppDownloader task(AdModel adModel) {
        String pkg = packageOf(adModel);
        AppDownloader task = pkg == null ? null : tasks.get(pkg);
        if (task == null) {
            task = new AppDownloader(adModel);
            if (pkg != null) {
                tasks.put(pkg, task);
            }
        }
        return task;
    }

    public boolean hasTask(String pkg) {
        return pkg != null && tasks.containsKey(pkg);
    }

    /** Whether the package's app is downloading now. */
    public boolean isPending(String pkg) {
        AppDownloader task = pkg == null ? null : tasks.get(pkg);
        return task != null && task.getActionState() == 3;
    }

    /** The ad's app is downloaded already: installs it. */
    public void addTask(AdModel adModel) {
        task(adModel).beginDownload();
    }

    /** A click on the ad's download (its style, and 1 once the user confirmed): the button takes it by its state. */
    public void updateTask(AdModel adModel, int style, int confirmed) {
        task(adModel).handleStatus(style, confirmed);
    }

    public void remove(String pkg) {
        if (pkg != null) {
            tasks.remove(pkg);
        }
    }

    /** Waits for the package's install. */
    public synchronized void register(String pkg, InstallListener listener) {
        if (pkg == null || listener == null) {
            return;
        }
        installListeners.put(pkg, listener);
        Context context = SdkManager.getInstance().getContext();
        if (receiver == null && context != null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Uri data = intent.getData();
                    InstallListener waiting = data == null ? null : installListeners.remove(data.getSchemeSpecificPart());
                    if (waiting != null) {
                        waiting.onReceive(context, intent);
                    }
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            context.registerReceiver(receiver, filter);
        }
    }

    /** Stops waiting for the package's install. */
    public void refresh(String pkg) {
        if (pkg != null) {
            installListeners.remove(pkg);
        }
    }

    /** Stops waiting for any install. */
    public void clear() {
        installListeners.clear();
    }
}
