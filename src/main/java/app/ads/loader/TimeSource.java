/*
 * Lazily created shared holder that forwards a success flag to one registered listener;
 * notifyResponse calls the listener directly, so setListener must run first or the call throws a
 * NullPointerException.
 */
package app.ads.loader;

import app.crypto.strings.StringDecryptor;

public class TimeSource {

    public static TimeSource instance;
    public StringDecoder2 listener;

    public TimeSource() {
        StringDecryptor.decryptString(new byte[] {}, 227);
        this.listener = null;
    }

    public static TimeSource getInstance() {
        if (instance == null) {
            instance = new TimeSource();
        }

        return instance;
    }

    public void notifyResponse(boolean isSuccess) {
        this.listener.onResponse(isSuccess);
    }

    public void setListener(StringDecoder2 listener) {
        this.listener = listener;
    }

    public interface StringDecoder2 {
        void onResponse(boolean isSuccess);
    }
}
