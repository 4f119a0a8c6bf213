/*
 * Routes runnables to a single shared Handler created by MessageDispatcher.
 */
package app.asset.cipher;

import android.os.Handler;

import app.common.base.security.MessageDispatcher;

public class HandlerUtils {

    /**
     * The Handler is built on first use, and JVM class initialization makes that happen once even
     * across threads.
     */
    public static class HandlerHolder {
        public static final Handler handler =  MessageDispatcher.createHandler();

        public static Handler getHandler(){
            return handler;
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HandlerHolder.getHandler().postDelayed(runnable, delayMillis);
    }
    public static Handler getHandler() {
        return HandlerHolder.getHandler();
    }
    public static void post( Runnable runnable) {
        HandlerHolder.getHandler().post(runnable);
    }

}
