/*
 * Process-wide holder of the app's channel: init() takes a cached channel from SettingsStore or
 * else starts ChannelLoader with itself as the callback. The first onReadResult stores and
 * persists the channel, reports it to the server and, if callbacks wait, asks ChannelRequest to
 * check it; ChannelReadAdapter then sets status through the static accessors. Callbacks queue in a
 * shared list until a ChannelNotifyTask posted to the main looper drains it. init() must run
 * before registerCallback or onReadResult, since both can reach the context it sets.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.SettingsStore;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendChannelInfoCommand;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.pay2.SdkInitializer;
import com.vivo.unionsdk.utils.Logger;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ChannelManager implements ChannelInfoCallback {

    private Context context;

    private String channelInfo;
    /**
     * Set once a channel is known, from cache or the first read; callbacks registered afterwards
     * are served at once.
     */
    private AtomicBoolean loaded = new AtomicBoolean(false);
    /**
     * Set by ChannelReadAdapter: reply 0 gives 2, reply 1 gives 1, anything else 0; a cache hit in
     * init() restores the persisted value.
     */
    private int status = 0;
    /**
     * Private and never assigned here, so it stays null; with status 1 ChannelNotifyTask
     * substitutes channelInfo anyway.
     */
    private String fallbackChannel = null;

    /**
     * Vector synchronizes add, get and clear, as the list is touched from the loader thread,
     * callers' threads and the main thread.
     */
    private List callbacks = new Vector();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private ChannelManager() {
    }

    public static ChannelManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * INSTANCE is built when this holder class is first initialised, which the JVM does
     * thread-safely.
     */
    public static class InstanceHolder {
        private static final ChannelManager INSTANCE = new ChannelManager();

        public static ChannelManager getInstance() {
            return INSTANCE;
        }
    }

    public interface ChannelReadCallback {
        void onResult(int status, String channel);
    }

    /**
     * These static accessors let ChannelNotifyTask and ChannelReadAdapter reach private state.
     */
    public static int getStatus(ChannelManager manager) {
        return manager.status;
    }

    public static String peekChannelInfo(ChannelManager manager) {
        return manager.channelInfo;
    }

    public static List getCallbacks(ChannelManager manager) {
        return manager.callbacks;
    }

    public static int setStatus(ChannelManager manager, int status) {
        manager.status = status;
        return status;
    }

    public static Context getContext(ChannelManager manager) {
        return manager.context;
    }

    public static void dispatchResult(ChannelManager manager, String channel) {
        manager.notifyCallbacks(channel);
    }

    public String getChannelInfo() {
        return channelInfo;
    }

    public void init(Context context) {
        // The application context keeps the singleton from holding an Activity; a non-empty cached
        // channel skips loading entirely.
        this.context = context.getApplicationContext();
        channelInfo = SettingsStore.getInstance(this.context).getChannel();
        if (TextUtils.isEmpty(channelInfo)) {
            ChannelLoader.loadChannel(this.context, this);
        } else {
            Logger.info(StringDecoder.decode(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 231));
            loaded.set(true);
            status = SettingsStore.getInstance(this.context).getChannelStatus();
        }
    }

    public void registerCallback(ChannelInfoCallback cb) {
        callbacks.add(cb);
        // Before a channel is known the callback just waits in the list for onReadResult.
        if (loaded.get()) {
            // Status 1 answers from the stored channel without another server request; any other
            // status re-checks.
            if (status == 1) {
                notifyCallbacks(fallbackChannel);
            } else {
                requestChannelInfo();
            }
        } else {
            Logger.info(StringDecryptor.decrypt(new byte[]{}, 66), StringDecryptor.decrypt(new byte[]{}, 65));
        }
    }

    @Override
    public void onReadResult(String channel) {
        String msg = StringDecoder.decode(new byte[]{}, 217) + callbacks.size();
        Logger.info(StringDecryptor.decrypt(new byte[]{}, 139), msg);

        // Only the first result is taken; later ones are just logged.
        if (loaded.get()) {
            Logger.info(StringDecryptor.decrypt(new byte[]{}, 21), StringDecryptor.decrypt(new byte[]{}, 199));
            return;
        }

        loaded.set(true);
        channelInfo = channel;
        SettingsStore.getInstance(context).setChannel(channelInfo);

        // The server check runs only when someone waits, since only waiting callbacks would
        // receive its reply.
        sendChannelInfo();
        if (callbacks.size() > 0) {
            requestChannelInfo();
        }
    }

    private void sendChannelInfo() {
        // Skipped for an empty channel or when SdkInitializer's channel flag is set.
        if (!TextUtils.isEmpty(channelInfo) && !SdkInitializer.getInstance().getChannelFlag()) {
            SendChannelInfoCommand cmd = new SendChannelInfoCommand();
            cmd.setParams(channelInfo);
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
            String msg = StringDecryptor.decrypt(new byte[]{}, 222) + channelInfo;
            Logger.info(StringDecoder.decode(new byte[]{}, 213), msg);
        }
    }

    private void requestChannelInfo() {
        // No channel to check, so waiting callbacks get an empty string unless status is 1.
        if (TextUtils.isEmpty(channelInfo)) {
            notifyCallbacks(null);
            return;
        }
        ChannelRequest.requestChannel(context.getPackageName(), channelInfo, new ChannelReadAdapter(this));
    }

    private void notifyCallbacks(String channel) {
        // With nobody waiting nothing is posted; later callers rely on channelInfo instead.
        if (callbacks.size() == 0) return;
        mainHandler.post(new ChannelNotifyTask(this, channel));
    }

}
