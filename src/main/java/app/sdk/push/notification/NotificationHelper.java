/*
 * Posts and updates download notifications keyed by URL. showNotification turns the URL's hash
 * into a numeric id and records it in notificationIds. It then builds either a progress
 * notification with a custom layout or a simple one, and posts it. updateProgress and
 * showDownloadComplete later look that id up by URL and repost the shared builder. The builder,
 * remoteViews and notification fields hold the state of the latest showNotification call, so the
 * update methods return early until one has been shown; finished files are kept per URL for
 * getFile.
 */
package app.sdk.push.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.jh.tydzz.vivo.R;
import com.notification.NotificationReceiver;

import java.io.File;
import java.util.HashMap;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class NotificationHelper {

    public NotificationManager notificationManager; // 通知信息
    public Notification notification; // 通知
    public RemoteViews remoteViews; // 通知栏显示view
    public static NotificationHelper instance; // 实例对象
    /**
     * Ids are stored as decimal strings and parsed back with Integer.parseInt before each notify
     * or cancel.
     */
    public HashMap<String, String> notificationIds; // url 与通知ID的对应集合
    public Context context; // 上下文对象
    public NotificationCompat.Builder builder; // 通知构建器
    public int iconRes; // 图标
    public HashMap<String, File> downloadedFiles; // 已经下载完成的数据集合


    // 构造方法
    public NotificationHelper(Context context) {
        this.iconRes = R.drawable.aqc;
        notificationManager = (NotificationManager) context.getSystemService(StringDecryptor.decryptString(new byte[]{}, 247)
        );
        this.context = context;
        this.notificationIds = new HashMap<>();
        this.downloadedFiles = new HashMap<>();
    }

    /**
     * Created lazily on the first call and kept in a static field; the context from that first
     * call is used for all later notifications, and later context arguments are ignored.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    /**
     * Needs a prior showNotification so builder is set. Progress is on a 0 to 100 scale. With the
     * custom layout it shows the bar and hides the content line; otherwise it sets the builder's
     * text and bar, and at 100 or more replaces that text.
     */
    public void updateProgress(int progress, String url) {

        if (notificationManager == null || builder == null) {
            return;
        }

        // 有自定义View时，在自定义View中更新进度
        if (remoteViews != null) {

            // 展示progress
            remoteViews.setViewVisibility(R.id.mrf, View.VISIBLE);

            // 隐藏content
            remoteViews.setViewVisibility(R.id.nhh, View.GONE);
            remoteViews.setProgressBar(R.id.mrf, 100, progress, false);
        } else {
            builder.setContentText(progress + StringDecoder.decode(new byte[]{}, 152)
            );
            builder.setProgress(100, progress, false);

            if (progress >= 100) {
                builder.setContentText(StringDecoder.decode(new byte[]{}, 147)
                );
            }
        }

        // A URL never passed to showNotification has no id, so nothing is reposted.
        String notificationId = notificationIds.get(url);
        if (!TextUtils.isEmpty(notificationId)) {
            notificationManager.notify(Integer.parseInt(notificationId), builder.build());
        }
    }

    /**
     * Shifts in four bits per byte and folds any bits at position 28 or above into the low bits,
     * then clears them, so the result always stays below 2^28. For the bytes of "AB" (65, 66):
     * after 65, h is 65; then 65*16+66 = 1106 with no high bits set, so 1106 is returned.
     */
    public long hash(byte[] bytes) {
        long h = 0;
        final byte[] data = bytes;
        for (int i = 0, len = data.length; i < len; i++) {
            h = (h << 4) + (long) (data[i] & 0xff);
            long g = ~0xFFFFFFFL & h;
            if (g != 0) {
                h = ((h ^ (g >> 0x18)) ^ g);
            }
        }
        return h;
    }

    // 创建进度通知
    public final NotificationCompat.Builder createProgressNotification(Context context, int id, String title, String content, String url, int iconRes, int contentType) {
        // The layout is stored in the remoteViews field, where updateProgress and
        // showDownloadComplete edit it later.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_style);
        remoteViews.setImageViewResource(R.id.oq4, iconRes);
        remoteViews.setTextViewText(R.id.xbt, title);
        remoteViews.setTextViewText(R.id.nhh, content);
        Intent notificationIntent = new Intent(context, NotificationReceiver.class);
        notificationIntent.setAction(StringDecoder.decode(new byte[]{}, 107)
        );
        notificationIntent.putExtra(StringDecryptor.decryptString(new byte[]{}, 76),
                contentType);
        notificationIntent.putExtra(StringDecryptor.decryptString(new byte[]{},
                110),
                id);
        notificationIntent.putExtra(StringDecryptor.decryptString(new byte[]{}, 198),
                url);
        // Using the notification id as request code keeps each URL's broadcast intent separate,
        // and FLAG_UPDATE_CURRENT replaces an existing intent's extras with this call's values.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Android 8.0(api 26) 及以上需要创建 NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // One channel per notification id, at minimum importance with sound and vibration off;
            // channels exist only from API 26.
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(id), title, NotificationManager.IMPORTANCE_MIN);
            notificationChannel.setDescription(content);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The channel id matches the notification id; setOngoing keeps the user from swiping it
        // away, while setAutoCancel removes it when tapped.
        return new NotificationCompat.Builder(context, String.valueOf(id))
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(iconRes)
                .setWhen(System.currentTimeMillis())
                .setChannelId(String.valueOf(id))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconRes))
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setCustomContentView(remoteViews)
                .setContent(remoteViews)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setAutoCancel(true);
    }

    /**
     * Keeps the low 32 bits of the hash; since hash stays below 2^28 the id is never negative, so
     * "AB" gives 1106. URLs with equal hashes share one id, channel and notification, and the
     * bytes come from the platform default charset.
     */
    public final int idFor(String url) {
        long hashVal = hash(url.getBytes());
        return (int) (hashVal & 0xffffffffL);
    }

    public File getFile(String url) {
        return downloadedFiles.get(url);
    }

   // 创建简单通知
    public final NotificationCompat.Builder createSimpleNotification(Context context, int id, String title, String content, String url, int iconRes, int contentType) {
        // Uses the same intent, pending intent and channel setup as the progress variant, but with
        // no custom layout and with only-alert-once set, so reposting the same id does not sound
        // or vibrate again.
        Intent notificationIntent = new Intent(context, NotificationReceiver.class);
        notificationIntent.setAction(StringDecryptor.decryptString(new byte[]{}, 3)
        );
        notificationIntent.putExtra(StringDecoder.decode(new byte[]{}, 25)
                , contentType);
        notificationIntent.putExtra(StringDecoder.decode(new byte[]{}, 49),
                id);
        notificationIntent.putExtra(StringDecryptor.decryptString(new byte[]{},
                89),
                url);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(id), title, NotificationManager.IMPORTANCE_MIN);
            notificationChannel.setDescription(content);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        return new NotificationCompat.Builder(context, String.valueOf(id))
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(iconRes)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconRes))
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setDefaults(NotificationCompat.FLAG_ONLY_ALERT_ONCE)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
    }

    /**
     * 取消指定id的通知
     */
    public void cancelNotification(int id) {
        // Cancels only when the NotificationManager system service was obtained in the
        // constructor.
        if (notificationManager != null) {
            notificationManager.cancel(id);
            notificationIds.remove(String.valueOf(id));
        }
    }

    // 显示通知
    public void showNotification(String title, String content, String url, int drawableId, int contentType) {

        // A null or empty URL is ignored, since the id is derived from it.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 根据url计算通知id
        int id = idFor(url);
        // 记录url和通知id的对应关系
        notificationIds.put(url, String.valueOf(id));
        // Type 2 selects the progress layout; 3 and every other value build the simple
        // notification.
        switch (contentType) {

            case 2:
                builder = createProgressNotification(context, id, title, content, url, drawableId, contentType);
                break;

            case 3:
            default:
                builder = createSimpleNotification(context, id, title, content, url, drawableId, contentType);
        }
        // The builder and built notification stay in fields for later updates; any notification
        // with the same id is then cancelled before posting, so the new one replaces it.
        notification = builder.build();

        // 先取消相同id的通知
        cancelNotification(id);

        // 发布通知
        notificationManager.notify(id, notification);
    }

    // 下载完成
    public void showDownloadComplete(File file, String url) {

        // Returns early when no notification has been shown yet.
        if (notificationManager == null || builder == null) {
            return;
        }

        // With the custom layout it hides the bar, sets the title and shows the content line
        // again; otherwise it sets the builder's text and a full bar.
        if (remoteViews != null) {
            remoteViews.setViewVisibility(R.id.mrf, View.GONE);
            remoteViews.setTextViewText(R.id.xbt, StringDecryptor.decryptString(new byte[]{}, 25)
            );
            remoteViews.setViewVisibility(R.id.nhh, View.VISIBLE);
            remoteViews.setProgressBar(R.id.mrf, 100, 100, false);
        } else {
            builder.setContentText(StringDecoder.decode(new byte[]{}, 56)
            );
            builder.setProgress(100, 100, false);
        }

        // Starts from a fixed default id string and switches to the URL's recorded id when one
        // exists.
        String notificationId = StringDecoder.decode(new byte[]{}, 157);
        if (notificationIds != null && !TextUtils.isEmpty(url) && notificationIds.containsKey(url)) {
            notificationId = notificationIds.get(url);
        }

        // An empty id skips the repost, but the file is still recorded for getFile afterwards.
        if (!TextUtils.isEmpty(notificationId)) {
            notificationManager.notify(Integer.parseInt(notificationId), builder.build());
        }

        // 记录下载完成的文件
        downloadedFiles.put(url, file);

    }

    // 取消通知
    public void cancelDownload(String url) {
        // Cancels the URL's notification when it has a recorded id and drops the stored file; both
        // steps are skipped when the NotificationManager is null.
        if (notificationManager != null) {
            String notificationId = notificationIds.get(url);
            if (!TextUtils.isEmpty(notificationId)) {
                notificationManager.cancel(Integer.parseInt(notificationId));
                notificationIds.remove(notificationId);
            }
            downloadedFiles.remove(url);
        }
    }
}
