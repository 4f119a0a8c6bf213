/*
 * Checks the host app's manifest. verify runs the permission, activity and meta-data checks in
 * that order, and each throws IllegalStateException on failure, so a later check runs only after
 * the earlier ones pass.
 */
package com.vivo.mobilead.util.manifest;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.vivo.mobilead.util.LogHelper;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

/**
 * description: AndroidManifest 检查入口
 */
public class ManifestCheck {
  private static volatile ManifestCheck instance;

  private ManifestCheck() {

  }

  public static ManifestCheck getInstance() {
    if (instance == null) {
      synchronized (ManifestCheck.class) {
        if (instance == null) {
          instance = new ManifestCheck();
        }
      }
    }
    return instance;
  }

  /**
   * Reads one int meta-data value; a missing key yields the default 0, which then fails the check
   * below.
   */
  private void checkMetaData(Context context){
    ApplicationInfo appInfo = null;
    boolean needRetry = false;
    int value = -1;
    try {
      appInfo = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      Bundle metaData = appInfo.metaData;
      value = metaData.getInt(StringDecoder2.timer(new byte[]{}, 177), 0);
      LogHelper.logDebug(StringDecoder3.decode(new byte[]{}, 79), StringDecoder2.timer(new byte[]{}, 188) + value);
    } catch (Exception e) {
      // Lookup failures only log and skip the throw, including the NullPointerException from a
      // null metaData Bundle when the app declares none.
      needRetry = true;
      LogHelper.logDebug(StringDecoder3.decode(new byte[]{}, 239), StringDecoder2.timer(new byte[]{}, 97));
    }
    // 仅在成功读取到 meta-data 且值不为 6100 时抛出异常
    if(!needRetry && value != 6100) {
      LogHelper.logDebug(StringDecoder2.timer(new byte[]{}, 236), StringDecoder3.decode(new byte[]{}, 221));
      throw new IllegalStateException(StringDecoder2.timer(new byte[]{}, 145));
    }

  }

  public void verify(Context context) {
    checkPermissions(context);
    checkActivity(context);
    checkMetaData(context);
  }

  /**
   * Returns true or throws; it never returns false.
   */
  public boolean checkActivity(Context context) {
    return ManifestUtils.checkActivity(context,
        StringDecoder2.timer(new byte[]{}, 205));
  }

  public void checkPermissions(Context context) {
    ManifestUtils.checkPermissions(context);
  }

}
