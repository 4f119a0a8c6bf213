/*
 * Keeps one shared manager that relays vivo account events and hands a channel string to queued
 * ActivityTracker listeners. registerCallback hooks VivoUnionSDK account events and forwards
 * login, cancel and logout to a passed listener and then to the accountListener field. addListener
 * queues a tracker, then calls dispatchResult at once or two seconds later, depending on a stored
 * flag. dispatchResult uses a stored string when the id is null or empty, and sends the value once
 * to each queued tracker.
 */
package app.sdk.vivo.auth.account;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.sdk.base.core.api.account.listener.ActivityTracker;
import app.sdk.core.common.util.PrefsStore;
import app.asset.cipher.HandlerUtils;
import app.asset.cipher.Logger;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import app.login.VivoAccountListener;

/**
 * 认证统一管理类
 */
public class StringDecoder2 {

  public static StringDecoder2 instance = null;
  /**
   * Trackers waiting for one result; each is removed from here right after it is notified.
   */
  public CopyOnWriteArrayList<ActivityTracker> callbacks = new CopyOnWriteArrayList<>();
  /**
   * Read again each time an event arrives, so it may be set after registerCallback.
   */
  public VivoAccountListener accountListener;
  public String channelInfo;

  /**
   * 获取manager实例
   *
   * @return manager实例
   */
  public static StringDecoder2 getInstance() {

    // Creates the instance only when none is stored, and returns the stored one on later calls.
    if (instance == null) {
      synchronized (StringDecoder2.class) {
        instance = new StringDecoder2();
      }
    }
    return instance;
  }

  /**
   * 注册listener
   *
   * @param listener Call back for vivo account
   */
  public void registerCallback(Activity context, final VivoAccountListener listener) {
    VivoUnionSDK.registerAccountCallback(context, new VivoAccountCallback() {
      @Override
      public void onVivoAccountLogin(String openId, String username, String authtoken) {
        String msg = StringDecoder.decode(new byte[]{}, 1) + username;
        Logger.d2(StringDecoder.decode(new byte[]{}, 49), msg);

        final StringDecoder3 info = new StringDecoder3();
        info.setUsername(username);
        info.setAuthToken(authtoken);
        info.setOpenId(openId);
        getInfo(info);
        // The passed listener hears each event first and the field listener second; a null one is
        // skipped.
        if (listener != null) {
          listener.onVivoAccountLogin(openId, username, authtoken);
        }

        if (getAccountListener(StringDecoder2.this) != null) {
          getAccountListener(StringDecoder2.this).onVivoAccountLogin(openId, username, authtoken);
        }

      }

      @Override
      public void onVivoAccountLoginCancel() {
        Logger.e(StringDecoder.decode(new byte[]{}, 130),
                StringDecryptor.decode(new byte[]{}, 106));
        if (listener != null) {
          listener.onVivoAccountLoginCancel();
        }

        if (getAccountListener(StringDecoder2.this) != null) {
          getAccountListener(StringDecoder2.this).onVivoAccountLoginCancel();
        }
      }

      @Override
      public void onVivoAccountLogout(int i) {

        String msg = StringDecoder.decode(new byte[]{}, 70) + i;
        Logger.e(StringDecoder.decode(new byte[]{}, 127), msg);
        if (listener != null) {
          listener.onVivoAccountLogout(i);
        }

        if (getAccountListener(StringDecoder2.this) != null) {
          getAccountListener(StringDecoder2.this).onVivoAccountLogout(i);
        }
      }


    });
  }

  /**
   * 单点索引
   *
   * @param manager manager实例
   * @return 索引
   */
  public static String getChannelInfo(StringDecoder2 manager) {
    return manager.channelInfo;
  }

  /**
   * 单点索引
   *
   * @param channelInfo ID
   */
  public void setChannelInfo(String channelInfo) {
    this.channelInfo = channelInfo;
  }

  /**
   * 添加监听函数
   *
   * @param authCallback 监听回调
   */
  public void addListener(ActivityTracker authCallback) {
    // A tracker already in the list is not added twice.
    if (!callbacks.contains(authCallback)) {
      callbacks.add(authCallback);
    }
    // When the stored flag is true, the current channelInfo is sent now; otherwise the send waits
    // 2000 ms and reads channelInfo only then, so a value set in between is the one used.
    if (PrefsStore.getBoolean(StringDecoder.decode(new byte[]{}, 47), false)) {
      dispatchResult(channelInfo);
    } else {
      // 两秒后再投递
      HandlerUtils.postDelayed(new Runnable() {
        @Override
        public void run() {
          dispatchResult(getChannelInfo(StringDecoder2.this));
        }
      }, 2 * 1000);

    }
  }

  /**
   * 投递到调用方
   *
   * @param id 账号id
   */
  public void dispatchResult(String id) {
    this.channelInfo = id;
    // A null or empty id is replaced by a stored string whose default is an empty one.
    if (id == null || id.isEmpty()) {
      this.channelInfo = PrefsStore.getString(StringDecryptor.decode(new byte[]{}, 47), "");
    }
    if (callbacks == null) {
      return;
    }

    // The copy-on-write iterator walks a snapshot, so removing entries inside the loop does not
    // disturb it; every entry, null or not, leaves the list after its turn.
    Iterator<ActivityTracker> iterator = callbacks.iterator();
    while (iterator.hasNext()) {
      ActivityTracker c = iterator.next();
      if (c != null) {
        c.onResult(this.channelInfo);
      }
      callbacks.remove(c);
    }
  }

  /**
   * 内部账号信息
   */
  public static StringDecoder3 getInfo(StringDecoder3 info) {
    return info;
  }

  public static VivoAccountListener getAccountListener(StringDecoder2 manager) {
    return manager.accountListener;
  }

}
