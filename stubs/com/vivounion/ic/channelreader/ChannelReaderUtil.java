/* Stand-in for the channel readers' helper (not rebuilt): this build's APK carries no channel block. */
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

public final class ChannelReaderUtil {
    private ChannelReaderUtil() {}

    /** How the APK's channel is stored: 0, in no block. */
    public static int getMode(File apk, String packageName) {
        return 0;
    }

    public static ChannalInfo readChannel(File apk, String packageName) {
        return new ChannalInfo(null, null);
    }
}
