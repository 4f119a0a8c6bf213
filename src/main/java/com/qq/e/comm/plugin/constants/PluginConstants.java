/*
 * Holds the charset shared by the plug-in, UTF-8, for turning text into bytes and back.
 */
package com.qq.e.comm.plugin.constants;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The plug-in's constants. */
public final class PluginConstants {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private PluginConstants() {}
}
