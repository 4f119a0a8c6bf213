/*
 * Reads an identifier string from a separate service by binding to it, waiting for its binder and
 * making one raw Binder call. The ServiceConnection created in the constructor passes the binder
 * from its callback to getOaid through a one-slot blocking queue. getOaid returns an empty string
 * when binding fails or the call throws.
 */
package com.vivo.mobilead.antifraud.fraud.identity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public final class OaidServiceClient extends IdentityReader {

    /**
     * Capacity 1 holds exactly the binder for one pending getOaid call.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue;

    private Context context;
    private ServiceConnection connection;

    public OaidServiceClient(Context context) {
        // 使用链表阻塞队列存放 IBinder
        this.binderQueue = new LinkedBlockingQueue<>(1);
        // 初始化 服务连接
        this.connection = new ServiceConnection() {

            // Disconnects are ignored; getOaid unbinds by itself after each read.
            @Override
            public final void onServiceDisconnected(ComponentName name) {

            }

            @Override
            public final void onServiceConnected(ComponentName name, IBinder binder) {
                try {
                    // put blocks when a binder is already queued and not yet taken.
                    binderQueue.put(binder);
                } catch (Exception e) {
                }
            }
        };
        this.context = context;
    }

    @Override
    public final String getOaid() {
        // Stays empty unless the remote call returns a string.
        String OAID = "";
        Intent intent = new Intent();
        // 设置服务的 action
        intent.setAction(StringDecoder.decode(new byte[]{}, 214));
        // 服务的包名和类名
        intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, 96),
                StringDecryptor.decryptString(new byte[]{}, 220)));
        // False from bindService skips the call entirely and leaves OAID empty.
        if (this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE)) {
            try {
                // Blocks with no timeout until onServiceConnected supplies the binder. That
                // callback is delivered on the main thread, so getOaid must run on another thread
                // or it never returns.
                IBinder binder = this.binderQueue.take();
                // Implementation based on AIDL
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The remote side checks this decoded token before handling the call.
                    data.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{}, 98));
                    // 调用远程接口的第三个方法
                    binder.transact(IBinder.FIRST_CALL_TRANSACTION + 2, data, reply, 0);
                    // A remote exception is rethrown here and caught below, leaving OAID empty.
                    reply.readException();
                    OAID = reply.readString();
                } catch (Throwable e) {
                } finally {
                    data.recycle();
                    reply.recycle();
                    // 读取结束后（无论成败）解绑服务
                    this.context.unbindService(this.connection);
                }
            } catch (Exception e) {
            }
        }
        return OAID;
    }
}
