/*
 * Gets an identifier from a bound service over a raw Binder transaction. getOaid binds with an
 * explicit component Intent that carries this app's package name. The connection callback hands
 * the IBinder back through a one-slot queue. getOaid waits on that queue, sends transaction code 3
 * with an interface token, and reads a String reply. It recycles both Parcels and unbinds whether
 * the call succeeds or fails.
 */
package com.vivo.mobilead.antifraud.fraud.identity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public final class ServiceOaidFetcher extends IdentityReader {
   /**
    * Android delivers this callback on the main thread; put blocks while the queue already holds a
    * binder.
    */
   private ServiceConnection connection = new ServiceConnection() {
      @Override
      public final void onServiceConnected(ComponentName name, IBinder service) {
         try {
            ServiceOaidFetcher.getBinderQueue(ServiceOaidFetcher.this).put(service);
         } catch (InterruptedException ignored) {
         }
      }

      @Override
      public final void onServiceDisconnected(ComponentName name) {
      }
   };

   private final Context context;
   /**
    * Capacity one: holds the binder from a single connection.
    */
   private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

   public ServiceOaidFetcher(Context ctx) {
      this.context = ctx;
   }

   /**
    * Static accessor that lets the anonymous connection reach the queue.
    */
   public static LinkedBlockingQueue getBinderQueue(ServiceOaidFetcher fetcher) {
      return fetcher.binderQueue;
   }

   @Override
   public final String getOaid() {
      Intent intent = new Intent();
      intent.setClassName(StringDecoder.decryptString(new byte[]{}, 213), StringDecoder.decryptString(new byte[]{}, 184));
      intent.setAction(StringDecryptor.decryptString(new byte[]{}, 34));
      String pkg = this.context.getPackageName();
      intent.putExtra(StringDecoder.decryptString(new byte[]{}, 165), pkg);
      if (this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE)) {
         // 获取binder
         IBinder binder = null;
         try {
            // take waits without a time limit until onServiceConnected delivers the binder.
            binder = this.binderQueue.take();
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            String result;
            try {
               String descriptor = StringDecryptor.decryptString(new byte[]{}, 87);
               _data.writeInterfaceToken(descriptor);
               int code = 3;
               binder.transact(code, _data, _reply, 0);
               // readException rethrows any exception the service wrote into the reply, which
               // sends control to the cleanup-and-empty branch.
               _reply.readException();
               result = _reply.readString();
            } catch (Throwable e) {
               _data.recycle();
               _reply.recycle();
               this.context.unbindService(this.connection);
               return "";
            }
            _data.recycle();
            _reply.recycle();
            this.context.unbindService(this.connection);
            return result;
         } catch (Exception ignored) {
         }
      }
      // Reached when bindService returns false or an exception escapes the outer block, such as an
      // interrupted take.
      return "";
   }
}
