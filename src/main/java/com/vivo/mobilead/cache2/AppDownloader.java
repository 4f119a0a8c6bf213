/*
 * Drives one ad's app package through download, install and reporting, and keeps the text of every
 * attached InstallButton in step with it. Callers pass download-manager events to updateState,
 * handleStatus, updateProgress, updateStatus and cancelWithStatus. These methods move the shared
 * status code and the local state field, and they hand work to the pool, main or worker thread
 * through ThreadUtils. A failed download is cancelled and retried after a delay. A finished one
 * goes through beginDownload, which opens the system installer and then waits for an install
 * broadcast or a fifteen-minute timeout; both end in startInstall or reset, which drop all buttons
 * and the ReportManager entry.
 */
package com.vivo.mobilead.cache2;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.manager.InstallSettings;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.unified.base.view.InstallButton;
import com.vivo.mobilead.util.AdJumpUtils;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.broadcast.AdIdHelper;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AppDownloader {

    private String appName;
    private String packageName;
    private String fileName;
    private String downloadUrl;
    private long downloadId;
    private AdModel adModel;
    private String requestId;
    /**
     * Buttons whose text follows this download. A copy-on-write list lets main-thread loops
     * iterate while other threads add, remove or clear it.
     */
    private final CopyOnWriteArrayList<InstallButton> views = new CopyOnWriteArrayList<>();
    /**
     * Counts retries since the last cancelDownload, which sets it back to zero.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Last download status code. isNotStarted and isStartable treat 190 as not started, and the
     * code goes back to 190 after an install, a timeout or giving up.
     */
    private int status = 190;
    /**
     * Re-entry guards for handleStatus. The pause, downloading and start guards stay set until
     * updateState clears them, so each of those branches runs once per reported status.
     */
    private final AtomicBoolean successHandled = new AtomicBoolean(false);
    private final AtomicBoolean pauseHandled = new AtomicBoolean(false);
    private final AtomicBoolean downloadingHandled = new AtomicBoolean(false);
    private final AtomicBoolean startHandled = new AtomicBoolean(false);
    /**
     * 0 until beginDownload, 1 while the installer is open and awaited, 2 after startInstall;
     * reset sets it back to 0.
     */
    private int state = 0;
    /**
     * Reason last passed to handleStatus, forwarded to the click and exposure reports.
     */
    private int pauseReason = 2;
    private int mode = 1;
    /**
     * Each report method sends its event only on its first call for this instance.
     */
    private volatile boolean exposureReported = false;
    private volatile boolean failureReported = false;
    private volatile boolean clickReported = false;
    //下载失败重试机制
    private SafeRunnable retryTask = new SafeRunnable() {
        @Override
        public void safelyRun() {
            // incrementAndGet runs before the check, so runs one to four retry and the fifth gives
            // up. For example, with the count at 3 the next run makes it 4 and still retries.
            if (retryCount.incrementAndGet() <= 4) {
                // 重新开始下载任务
                retry();
            } else {
                ThreadUtils.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        // 达到最大重试次数后才提示用户
                        for (InstallButton view : views) {
                            String str = StringDecryptor.decrypt(new byte[]{}, 103);
                            view.setInstallText(str);
                        }
                        showToast(fileName);
                    }
                });
                // Giving up cancels the task, which also zeroes retryCount, and detaches all
                // buttons and the ReportManager entry, so later updates touch no view.
                status = 190;
                cancelDownload();
                views.clear();
                ReportManager.getInstance().remove(downloadUrl);
            }
        }
    };
    private ReportManager.InstallListener installListener = new ReportManager.InstallListener() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An install broadcast ends the wait. The timeout is removed first so that it cannot
            // later call reset after the install.
            status = 190;
            // 收到回调后移除超时任务
            ThreadUtils.removeMainCallback(timeoutTask);
            startInstall();
        }
    };

    private Runnable timeoutTask = new SafeRunnable() {

        @Override
        public void safelyRun() {
            status = 190;
            // Removes itself in case it is still queued. No broadcast arrived within 900000 ms
            // (fifteen minutes), so the package is checked directly.
            ThreadUtils.removeMainCallback(timeoutTask);
            ReportManager.getInstance().refresh(downloadUrl);
            if (AdJumpUtils.isPackageInstalled(SdkManager.getInstance().getContext(), downloadUrl)) {
                startInstall();
            } else {
                reset();
            }
        }
    };

    /**
     * With a null model every field keeps its default, including a null requestId. packageName and
     * downloadUrl both come from the package name, so the cache, download, ReportManager and
     * installed-package lookups are all keyed by it.
     */
    public AppDownloader(AdModel model) {
        if (model == null) {
            return;
        }
        adModel = model;
        AdInfo info = model.getReportInfo();
        if (info != null) {
            appName = info.getTitle2();
            packageName = info.getPackageName();
            fileName = info.getTitle();
            downloadUrl = info.getPackageName();
        }
        requestId = AdIdHelper.generateId();
    }

    /**
     * Final step after an install. It sets state 2, updates the labels on the main thread, deletes
     * the cached package on the pool, reports status 1, then detaches every button and the
     * ReportManager entry.
     */
    private void startInstall() {
        state = 2;
        ThreadUtils.runOnMainThread(new SafeRunnable() {

            @Override
            public void safelyRun() {
                for (InstallButton view : views) {
                    String str = StringDecoder.decrypt(new byte[]{}, 19);
                    view.setInstallText(str);
                }
            }
        });
        ThreadUtils.executeOnPool(new SafeRunnable() {
            @Override
            public void safelyRun() {
                //清除缓存
                CacheFiles.deleteCache(downloadUrl);
            }
        });
        AdReportUtil.reportAdStatus(adModel, 1);
        views.clear();
        ReportManager.getInstance().remove(downloadUrl);
    }

    /**
     * Queues a new download with five values: the app name, a fixed value, the encoded cache key,
     * the integer 3 and the download URL. pause, resume and cancel act on the returned id. An
     * exception is dropped and leaves the previous downloadId in place.
     */
    private void startDownload() {
        try {
            ContentValues values = new ContentValues();
            String str = StringDecoder.decrypt(new byte[]{}, 109);
            values.put(str, appName);

            str = StringDecoder.decrypt(new byte[]{}, 133);
            values.put(str, StringDecryptor.decrypt(new byte[]{}, 88));

            str = StringDecoder.decrypt(new byte[]{}, 17);
            values.put(str, CacheFiles.encodeKey(downloadUrl));

            str = StringDecryptor.decrypt(new byte[]{}, 103);
            values.put(str, 3);

            str = StringDecryptor.decrypt(new byte[]{}, 245);
            values.put(str, downloadUrl);
            downloadId = DownloadManager.getInstance().start(values);
        } catch (Exception e) {
        }

    }

    /**
     * Path taken when no install is seen. It sets state back to 0, refreshes the labels, reports
     * status 0, and drops all buttons and the ReportManager entry.
     */
    private void reset() {
        state = 0;
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                String str = StringDecryptor.decrypt(new byte[]{}, 3);
                for (InstallButton view : views) {
                    view.setInstallText(str);
                }
            }
        });
        AdReportUtil.reportAdStatus(adModel, 0);
        views.clear();
        ReportManager.getInstance().remove(downloadUrl);
    }

    private void scheduleTimeout() {
        ThreadUtils.postMainDelayed(timeoutTask, 900000L);
    }

    /**
     * A click with a complete cached package and no install under way launches the installer. A
     * click while waiting (state 1) runs the same check as the timeout without waiting for it.
     */
    public void onClick() {
        if (isInstalled(status) && state == 0) {
            beginDownload();
            return;
        }
        if (state == 1) {
            status = 190;
            ThreadUtils.removeMainCallback(timeoutTask);
            ReportManager.getInstance().refresh(downloadUrl);
            if (AdJumpUtils.isPackageInstalled(SdkManager.getInstance().getContext(), downloadUrl)) {
                startInstall();
            } else {
                reset();
            }
        }
    }

    public boolean isStartable() {
        return status == 190
                || Downloads.Impl.isStatusPause(status)
                || Downloads.Impl.isStatusSuccess(status);
    }

    /**
     * Maps status and state to an action code. Success gives 4, 6 or 7 for state 0, 1 or 2; then
     * error gives 5, pause 2 and downloading 3. Anything else, including 190, gives 1, as does
     * success with a state outside 0 to 2.
     */
    public int getActionState() {
        if (Downloads.Impl.isStatusSuccess(status)) {
            if (state == 2) {
                return 7;
            } else if (state == 1) {
                return 6;
            } else if (state == 0) {
                return 4;
            }
        } else if (Downloads.Impl.isStatusError(status)) {
            return 5;
        } else if (Downloads.Impl.isStatusPause(status)) {
            return 2;
        } else if (status != 190
                && Downloads.Impl.isDownloading(status)) {
            return 3;
        }
        return 1;
    }

    // 下载出错：取消下载并延迟重试
    public void cancelWithStatus(final int status) {
        // The cache is deleted before the retry is posted, so the retried download starts with no
        // partial file. The retry runs on the worker thread after 15 s.
        this.status = status;
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                String str = StringDecoder.decrypt(new byte[]{}, 145);
                for (InstallButton view : views) {
                    view.setInstallText(str);
                }

                DownloadNotifier.getInstance().cancel();
            }
        });
        DownloadManager.getInstance().cancel(downloadId);
        CacheFiles.deleteCache(downloadUrl);
        ThreadUtils.postWorkerDelayed(retryTask, 15000L);
    }

    /**
     * Clears the pause, downloading and start guards so that handleStatus reacts again to the new
     * status. The runnable compares the parameter with 192, but it tests pause on the status field
     * as it stands when the main thread runs.
     */
    public void updateState(int state) {
        startHandled.set(false);
        pauseHandled.set(false);
        downloadingHandled.set(false);
        this.status = state;
        //刷新状态
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (state == 192) {
                    String str = StringDecoder.decrypt(new byte[]{}, 236);
                    for (InstallButton view : views) {
                        view.setInstallText(str);
                    }
                } else if (Downloads.Impl.isStatusPause(status)) {
                    String str = StringDecryptor.decrypt(new byte[]{}, 197);
                    for (InstallButton view : views) {
                        view.setInstallText(str);
                    }
                }
            }
        });
    }

    /**
     * Acts on the stored status, not on an argument. Success launches the installer, pause
     * resumes, downloading pauses unless reason is 9, error only relabels, and any other status
     * looks for an existing download.
     */
    public void handleStatus(int reason, int mode) {
        if (Downloads.Impl.isStatusSuccess(status)) {
            if (successHandled.get()) {
                return;
            }
            successHandled.set(true);
            beginDownload();
            // successHandled is cleared as soon as beginDownload returns, so only the other
            // branches stay blocked until updateState.
            successHandled.set(false);
        } else if (Downloads.Impl.isStatusPause(status)) {
            if (pauseHandled.get()) {
                return;
            }
            pauseHandled.set(true);
            pauseReason = reason;
            resumeDownload();
        } else if (Downloads.Impl.isDownloading(status)) {
            if (reason == 9
                    || downloadingHandled.get()) {
                return;
            }
            downloadingHandled.set(true);
            pauseDownload();
        } else if (Downloads.Impl.isStatusError(status)) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    for (InstallButton view : views) {
                        view.setInstallText(StringDecoder.decrypt(new byte[]{}, 115));
                    }
                }
            });
        } else {
            if (startHandled.get()) {
                return;
            }
            startHandled.set(true);
            pauseReason = reason;
            checkAndDownload();
            // mode is stored after checkAndDownload returns. The lookup runs on the pool, so the
            // new mode is seen only by later exposure reports.
            this.mode = mode;
        }
    }

    public void updateProgress(final long soFar, final long total) {
        ThreadUtils.runOnMainThread(new SafeRunnable() {

            @Override
            public void safelyRun() {
                for (InstallButton view : views) {
                    String viewStr = view.getText().toString();
                    String str = StringDecoder.decrypt(new byte[]{}, 85);
                    if (!str.equals(viewStr)) {
                        str = StringDecoder.decrypt(new byte[]{}, 132);
                        view.setInstallText(str);
                    }
                }
                // A total of zero or less skips the notifier, which avoids dividing by zero.
                // Otherwise a soFar of 512 and a total of 2048 give 512*100/2048 = 25; multiplying
                // before dividing keeps whole percents.
                if (total <= 0) {
                    return;
                }
                long l = soFar * 100 / total;
                DownloadNotifier.getInstance().update(l, packageName);
            }
        });
    }

    public boolean isNotStarted() {
        return status == 190;
    }

    /**
     * Stores the status, sets a fixed label on all buttons and sends an event report with this
     * instance's requestId.
     */
    public void updateStatusText(int status) {
        this.status = status;
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                String str = StringDecoder.decrypt(new byte[]{}, 125);
                for (InstallButton view : views) {
                    view.setInstallText(str);
                }
            }
        });
        AdReportUtil.reportAdEvent2(adModel, requestId);
    }

    /**
     * Runs on completion. An incomplete cache file counts as a failed download with status 495,
     * which cancels and schedules a retry.
     */
    public void updateStatus(int status) {
        if (adModel != null) {
            AdInfo info = adModel.getReportInfo();
            if (info != null
                    && !CacheFiles.isCacheComplete(SdkManager.getInstance().getContext(), downloadUrl,
                    info.getTimestamp2())) {
                cancelWithStatus(495);
                return;
            }
        }
        // Otherwise old cache is trimmed and, if auto-install is on, the installer opens.
        // cancelDownload then runs in both cases, removing the manager task and the notification
        // and zeroing the retry count.
        CacheFiles.trimDownloadCache();
        this.status = status;
        boolean flag = InstallSettings.getInstance().isAutoInstall();
        if (flag) {
            beginDownload();
        }
        cancelDownload();
    }


    /**
     * Sets status 200 and then state 1 before opening the installer. It then arms the install
     * listener and the timeout. Any exception is caught and dropped, which skips the remaining
     * steps but leaves status at 200.
     */
    public void beginDownload() {
        try {
            status = 200;
            String localPath = CacheFiles.getCachePath(SdkManager.getInstance().getContext(), downloadUrl);
            ThreadUtils.runOnMainThread(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    String str = StringDecoder.decrypt(new byte[]{}, 95);
                    for (InstallButton view : views) {
                        view.setInstallText(str);
                    }
                }
            });

            AdReportUtil.reportAdBasic(adModel);
            state = 1;
            // From API 24 a plain file path cannot be handed to another app, so a FileProvider
            // content URI with read permission is used. Older versions get a URI built from the
            // path.
            if (Build.VERSION.SDK_INT >= 24) {
                installApk(SdkManager.getInstance().getContext(), localPath);
            } else {
                openUrl(SdkManager.getInstance().getContext(), localPath);
            }
            // clear() before register() leaves only this download listening for the install
            // broadcast.
            ReportManager.getInstance().clear();
            ReportManager.getInstance().register(downloadUrl, installListener);
            scheduleTimeout();
        } catch (Exception e) {
        }
    }

    /**
     * Shows the name followed by a fixed message; an empty name or a missing context shows
     * nothing. showErrorToast puts the message before the name.
     */
    public void showToast(String appName) {
        Context context = SdkManager.getInstance().getContext();
        if (!TextUtils.isEmpty(appName) && context != null) {
            String str = StringDecoder.decrypt(new byte[]{}, 121);
            Toast.makeText(context, appName + str, Toast.LENGTH_SHORT).show();
        }
    }

    public void showErrorToast(String appName) {
        Context context = SdkManager.getInstance().getContext();
        if (!TextUtils.isEmpty(appName) && context != null) {
            String str = StringDecryptor.decrypt(new byte[]{}, 77);
            Toast.makeText(context, str + appName, Toast.LENGTH_SHORT).show();
        }
    }

    private void openUrl(Context ctx, String url) {
        String str = StringDecryptor.decrypt(new byte[]{}, 83);
        Intent intent = new Intent(str);
        str = StringDecoder.decrypt(new byte[]{}, 186);
        intent.setDataAndType(Uri.parse(str + url), StringDecoder.decrypt(new byte[]{}, 197));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    private void installApk(Context context, String apkPath) {
        Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecryptor.decrypt(new byte[]{}, 40), new File(apkPath));
        String str = StringDecryptor.decrypt(new byte[]{}, 90);
        Intent intent = new Intent(str);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        str = StringDecryptor.decrypt(new byte[]{}, 238);
        intent.setDataAndType(fileUri, str);
        context.startActivity(intent);
    }

    /**
     * Ignores null and buttons already in the list, so each button gets each label once.
     */
    public void addView(InstallButton view) {
        if (view == null) {
            return;
        }
        boolean contained = views.contains(view);
        if (contained) {
            return;
        }
        views.add(view);
    }

    public void removeView(InstallButton view) {
        if (view == null) {
            return;
        }
        views.remove(view);
    }

    /**
     * Does nothing once isInstalled holds, so a complete package is never paused. The manager call
     * runs on the pool.
     */
    public void pauseDownload() {
        if (isInstalled(status)) {
            return;
        }
        ThreadUtils.executeOnPool(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadManager.getInstance().pause(downloadId);
            }
        });
    }

    /**
     * Zeroes the retry count and cancels the manager task on the pool and the notification on the
     * main thread; it does not change status or state.
     */
    public void cancelDownload() {
        retryCount.set(0);
        ThreadUtils.executeOnPool(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadManager.getInstance().cancel(downloadId);
            }
        });
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadNotifier.getInstance().cancel();
            }
        });
    }

    /**
     * On the pool, reuses an existing download for this app and URL when the lookup returns an id
     * other than -1, resumes it and sets status 192. Otherwise it starts a new download and shows
     * showErrorToast with the file name on the main thread.
     */
    public void checkAndDownload() {
        ThreadUtils.executeOnPool(new SafeRunnable() {
            @Override
            public void safelyRun() {
                downloadId = CacheFiles.findDownloadId(appName, downloadUrl);
                if (downloadId != -1) {
                    resumeDownload();
                    updateState(192);
                } else {
                    startDownload();
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            showErrorToast(fileName);
                        }
                    });
                }
            }
        });
    }

    /**
     * Skips work for a complete package, as pauseDownload does. The click report is sent right
     * away, while the resume itself runs later on the pool.
     */
    public void resumeDownload() {
        if (isInstalled(status)) {
            return;
        }
        ThreadUtils.executeOnPool(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadManager.getInstance().resume(downloadId);
            }
        });
        AdReportUtil.reportAdClick(adModel, pauseReason, requestId);
    }


    /**
     * Called from retryTask. It starts a fresh download with a new id instead of resuming the
     * cancelled one.
     */
    public void retry() {
        ThreadUtils.executeOnPool(new SafeRunnable() {
            @Override
            public void safelyRun() {
                startDownload();
            }
        });
    }


    /**
     * Uses the pauseReason and mode stored by handleStatus at the moment of the first call.
     */
    public void reportExposure() {
        if (exposureReported) {
            return;
        }
        exposureReported = true;
        AdReportUtil.reportAdEvent(adModel, pauseReason, mode, requestId);
    }


    /**
     * Only the first failure code is reported; later codes are dropped.
     */
    public void reportFailure(final int code) {
        if (failureReported) {
            return;
        }
        failureReported = true;
        AdReportUtil.reportAdAction(adModel, 0, code, requestId);
    }


    public void reportInstall() {
        if (clickReported) {
            return;
        }
        clickReported = true;
        AdReportUtil.reportAdAction(adModel, 1, -1, requestId);
    }

    public void release() {

    }

    /**
     * Uses its argument, not the status field. It is true only when the argument passes
     * isStatusSuccess and a model with report info has a complete cache file for downloadUrl at
     * that info's timestamp.
     */
    public boolean isInstalled(int status) {
        boolean result = false;
        if (adModel != null) {
            if (adModel.getReportInfo() != null) {
                result = CacheFiles.isCacheComplete(SdkManager.getInstance().getContext(), downloadUrl, adModel.getReportInfo().getTimestamp2());
            }
        }
        return result && Downloads.Impl.isStatusSuccess(status);
    }
}
