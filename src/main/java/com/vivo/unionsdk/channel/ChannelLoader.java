/*
 * Reads the host app's channel off the caller's thread: ChannelLoadTask opens the installed APK,
 * picks a reader by the mode ChannelReaderUtil reports, and hands a valid channel straight to the
 * callback. When the APK yields nothing valid, or any step throws, the same callback is passed to
 * NetChannelReader instead, so a failed local read still ends in a network lookup.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;

import com.vivo.unionsdk.TaskRunner;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.Logger;
import com.vivounion.ic.channelreader.ChannelReaderUtil;
import com.vivounion.ic.channelreader.NetChannelReader;
import com.vivounion.ic.channelreader.V1ChannelReader;
import com.vivounion.ic.channelreader.V2ChannelReader;
import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ChannelLoader {

    /**
     * Carries the context, package and callback, so run() needs no shared state.
     */
    public static class ChannelLoadTask implements Runnable {
        private final Context context;
        private final String packageName;
        private final ChannelInfoCallback callback;

        public ChannelLoadTask(Context context, String packageName, ChannelInfoCallback callback) {
            this.context = context;
            this.packageName = packageName;
            this.callback = callback;
        }

        @Override
        public void run() {
            String channel;
            // With no callback there is nobody to deliver to, so neither the APK nor the network
            // is read.
            if (callback == null) return;
            try {
                String sourceApk = context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
                File apk = new File(sourceApk);
                ChannalInfo channelInfo;
                int mode = ChannelReaderUtil.getMode(apk, packageName);
                // This generic result is kept only when the mode is neither 1 nor 2; those two
                // modes replace it with the dedicated reader's result below.
                channelInfo = ChannelReaderUtil.readChannel(apk, packageName);

                if (mode == 1) {
                    channelInfo = V1ChannelReader.readChannel(apk, packageName);
                } else if (mode == 2) {
                    channelInfo = V2ChannelReader.readChannl(apk, packageName);
                }

                // Only a result flagged right reaches the callback from here, and the early return
                // keeps the network lookup from also firing.
                if (channelInfo.isRight()) {
                    channel = channelInfo.getChannel();
                    Logger.warn(StringDecoder.decode(new byte[]{}, 160), StringDecoder.decode(new byte[]{}, 93) + channel);
                    callback.onReadResult(channel);
                    return;
                }

                // Both branches only log; with or without a recorded exception, control falls
                // through to the network reader.
                if (channelInfo.mException == null) {
                    Logger.warn(StringDecoder.decode(new byte[]{}, 66), StringDecryptor.decrypt(new byte[]{}, 211));
                } else {
                    Logger.warn(StringDecryptor.decrypt(new byte[]{}, 203), StringDecryptor.decrypt(new byte[]{}, 43), channelInfo.mException);
                }

                // The APK carries no readable channel, so ask the network reader
                NetChannelReader.getChannelInfo(context, packageName, callback);
            } catch (Exception e) {
                // Any failure, such as PackageManager not finding the package or a reader
                // throwing, also ends in the network lookup.
                Logger.error(StringDecryptor.decrypt(new byte[]{}, 218), StringDecryptor.decrypt(new byte[]{}, 47), e);
                NetChannelReader.getChannelInfo(context, packageName, callback);
            }
        }
    }

    /**
     * Uses the calling app's own package and hands the task to TaskRunner rather than running it
     * inline.
     */
    public static void loadChannel(Context context, ChannelInfoCallback callback) {
        TaskRunner.execute(new ChannelLoadTask(context, context.getPackageName(), callback));
    }
}
