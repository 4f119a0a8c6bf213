/*
 * Routes each Message sent to one shared Handler, bound to the main looper, out to the registered
 * MessageListener objects. The single instance lives in the nested holder class and is created
 * when that class is first used. Both getInstance and createHandler return that instance.
 * handleMessage runs on the main thread, and when no listener is registered it only writes an
 * error log entry.
 */
package app.common.base.security;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.crypto.strings.StringDecryptor;

import java.util.Vector;

/**
 * 消息分发器
 */
public class MessageDispatcher extends Handler {

    public static final String TAG = MessageDispatcher.class.getSimpleName();

    public interface MessageListener {
        void handleMsg(Message msg);
    }

    /**
     * Vector synchronizes its own methods, so listeners can be added from other threads while
     * dispatch works on a copy.
     */
    public Vector<MessageListener> listeners = new Vector<>();

    public static class DispatcherHolder {

        public static final MessageDispatcher INSTANCE = new MessageDispatcher();

        public static MessageDispatcher getInstance() {
            return INSTANCE;
        }

    }

    public MessageDispatcher() {

        // 指定使用主线程的looper 进行初始化
        super(Looper.getMainLooper());
        Log.e(TAG, StringDecryptor.decryptString(new byte[]{}, 8)
        );
    }

    public static MessageDispatcher getInstance() {
        return DispatcherHolder.getInstance();
    }

    public static Handler createHandler() {
        return getInstance();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (listenerCount() > 0) {
            dispatchToListeners(msg);
        } else {
            Log.e(TAG, StringDecryptor.decryptString(new byte[]{}, 243)
            );
        }
    }

    public final void dispatchToListeners(Message msg) {
        // Copying to an array first lets a listener change the list during dispatch without
        // disturbing this loop; listeners are called from the last element to the first.
        Object[] listeners = this.listeners.toArray();
        for (int i = listeners.length - 1; i >= 0; i--) {
            MessageListener listener = (MessageListener) listeners[i];
            listener.handleMsg(msg);
        }
    }

    public synchronized int listenerCount() {
        return listeners.size();
    }
}
