package com.vivo.mobilead.cache3;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class LineReader implements Closeable {

    private final Charset charset;

    private final InputStream stream;

    private byte[] buf;
    private int pos;
    private int limit;

    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 217));
        }
        if (charset.equals(IoUtils.charset)) {
            this.stream = in;
            this.charset = charset;
            buf = new byte[capacity];
        } else {
            throw new IllegalArgumentException(StringDecoder.decryptString(new byte[]{}, 192));
        }
    }

    /**
     * Closes this reader. This implementation closes the buffered source reader
     * and clears the cache. {@link #readLine()} will throw
     * {@link IOException} after this method has been called.
     *
     * @throws IOException
     */
    @Override
    public void close() throws IOException {
        synchronized (stream) {
            if (buf != null) {
                buf = null;
                stream.close();
            }
        }
    }

    /**
     * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"},
     * this end of line marker is not included in the result.
     *
     * @return the next line from the input.
     * @throws IOException for underlying system errors.
     */
    public String readLine() throws IOException {
        synchronized (stream) {
            if (buf == null) {
                throw new IOException(StringDecryptor.decryptString(new byte[]{}, 140));
            }
            // Read more data if we are at the end of the buffered data.
            // Though it's an error to read after an exception, we will let {@code
            // fillBuffer()} throw again if that happens; thus we need to handle limit == -1.
            if (pos >= limit) {
                fillBuffer();
            }
            // Try to find a LF in the buffered data and return the line if successful.
            for (int i = pos; i != limit; ++i) {
                if (buf[i] == '\n') {
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }
            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(limit - pos + 80) {
                @Override
                public String toString() {
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };

            while (true) {
                out.write(buf, pos, limit - pos);
                // Mark unterminated line in case fillBuffer throws EOFException or IOException.
                limit = -1;
                fillBuffer();
                // Try to find LF in the remainder of the buffer.
                for (int i = pos; i != limit; ++i) {
                    if (buf[i] == '\n') {
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    public boolean isEof() {
        return limit == -1;
    }

    /**
     * Reads new input data into the buffer. Call only with pos == limit, or when
     * the buffer is empty.
     */
    private void fillBuffer() throws IOException {
        int result = stream.read(buf, 0, buf.length);
        if (result != -1) {
            pos = 0;
            limit = result;
        } else {
            throw new EOFException();
        }
    }
}
