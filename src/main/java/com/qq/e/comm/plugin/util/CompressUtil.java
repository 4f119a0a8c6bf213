/*
 * Compresses and restores byte arrays with zlib's Deflater and Inflater at default settings,
 * copying output 1 KB at a time into a growing buffer.
 */
package com.qq.e.comm.plugin.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/** Deflate compression; decompress reads what compress writes. */
public final class CompressUtil {
    private CompressUtil() {}

    public static byte[] compress(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        // end releases the deflater's native zlib memory once all output is taken.
        deflater.end();
        return out.toByteArray();
    }

    public static byte[] decompress(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // Zero bytes produced while the inflater still wants input means the stream
                // stopped before its end marker; without this check the loop would spin forever.
                if (count == 0 && inflater.needsInput()) {
                    throw new IllegalArgumentException("truncated data");
                }
                out.write(buffer, 0, count);
            }
        } catch (DataFormatException e) {
            throw new IllegalArgumentException(e);
        } finally {
            // Runs on success and on both failure paths, so the inflater's native memory is always
            // released.
            inflater.end();
        }
        return out.toByteArray();
    }
}
