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
public class AuthManager {

  public static AuthManager pendingPermissions = null;
  public CopyOnWriteArrayList<ActivityTracker> connected = new CopyOnWriteArrayList<>();
  public VivoAccountListener author;
  public String timer;

  /**
   * 获取manager实例
   *
   * @return manager实例
   */
  public static AuthManager getInstance() {

    if (pendingPermissions == null) {
      synchronized (AuthManager.class) {
        pendingPermissions = new AuthManager();
      }
    }
    return pendingPermissions;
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

        final AuthInfo info = new AuthInfo();
        info.setLaunched(username);
        info.setDialogDisplayed(authtoken);
        info.setFirstLaunchTime(openId);
        getInfo(info);
        if (listener != null) {
          listener.onVivoAccountLogin(openId, username, authtoken);
        }

        if (getAuthor(AuthManager.this) != null) {
          getAuthor(AuthManager.this).onVivoAccountLogin(openId, username, authtoken);
        }

      }

      @Override
      public void onVivoAccountLoginCancel() {
        Logger.e(StringDecoder.decode(new byte[]{}, 130),
                StringDecryptor.decode(new byte[]{}, 106));
        if (listener != null) {
          listener.onVivoAccountLoginCancel();
        }

        if (getAuthor(AuthManager.this) != null) {
          getAuthor(AuthManager.this).onVivoAccountLoginCancel();
        }
      }

      @Override
      public void onVivoAccountLogout(int i) {

        String msg = StringDecoder.decode(new byte[]{}, 70) + i;
        Logger.e(StringDecoder.decode(new byte[]{}, 127), msg);
        if (listener != null) {
          listener.onVivoAccountLogout(i);
        }

        if (getAuthor(AuthManager.this) != null) {
          getAuthor(AuthManager.this).onVivoAccountLogout(i);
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
  public static String getTimer(AuthManager manager) {
    return manager.timer;
  }

  /**
   * 单点索引
   *
   * @param timer ID
   */
  public void setTimer(String timer) {
    this.timer = timer;
  }

  /**
   * 添加监听函数
   *
   * @param authCallback 监听回调
   */
  public void addListener(ActivityTracker authCallback) {
    if (!connected.contains(authCallback)) {
      connected.add(authCallback);
    }
    if (PrefsStore.getBoolean(StringDecoder.decode(new byte[]{}, 47), false)) {
      dispatchResult(timer);
    } else {
      // 两秒后再投递
      HandlerUtils.postDelayed(new Runnable() {
        @Override
        public void run() {
          dispatchResult(getTimer(AuthManager.this));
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
    this.timer = id;
    if (id == null || id.isEmpty()) {
      this.timer = PrefsStore.getString(StringDecryptor.decode(new byte[]{}, 47), "");
    }
    if (connected == null) {
      return;
    }

    Iterator<ActivityTracker> iterator = connected.iterator();
    while (iterator.hasNext()) {
      ActivityTracker c = iterator.next();
      if (c != null) {
        c.onResult(this.timer);
      }
      connected.remove(c);
    }
  }

  /**
   * 内部账号信息
   */
  public static AuthInfo getInfo(AuthInfo activity) {
    return activity;
  }

  public static VivoAccountListener getAuthor(AuthManager manager) {
    return manager.author;
  }

}
