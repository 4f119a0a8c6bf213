/* Stand-in for a channel reader of the APK (not rebuilt): this build's APK carries no channel block. */
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

public final class V2ChannelReader {
    private V2ChannelReader() {}

    public static ChannalInfo readChannl(File apk, String packageName) {
        return new ChannalInfo(null, null);
    }
}
