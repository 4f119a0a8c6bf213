/* Stand-in for a channel reader of the APK (not rebuilt): this build's APK carries no channel block. */
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

public final class V1ChannelReader {
    private V1ChannelReader() {}

    public static ChannalInfo readChannel(File apk, String packageName) {
        return new ChannalInfo(null, null);
    }
}
