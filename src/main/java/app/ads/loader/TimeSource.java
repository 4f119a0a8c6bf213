package app.ads.loader;

import app.crypto.strings.StringDecryptor;

public class TimeSource {

    public static TimeSource instance;
    public Listener listener;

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

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onResponse(boolean isSuccess);
    }
}
