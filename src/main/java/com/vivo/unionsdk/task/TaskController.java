/*
 * Runs one task and reports its state. start sets the state to 2 and calls startDownload(true),
 * which chooses CallbackDispatcher or DownloadTask from the mode and the installed version code of
 * a fixed package, then executes it. The task reports back through onStateChanged: any non-zero
 * state drops the task and restarts the SDK through StartManager. reportState stores the state,
 * passes it to UnionController.doInit, may show a toast, and fills report parameters.
 */
package com.vivo.unionsdk.task;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import java.util.HashMap;

import com.vivo.unionsdk.Config;
import com.vivo.unionsdk.core.ContextInitializer;
import com.vivo.unionsdk.pay2.StartManager;
import com.vivo.unionsdk.pay2.UnionController;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.AppInfo2;
import com.vivo.unionsdk.utils.Logger;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class TaskController
  implements PayStateBase.StateCallback, AssetCopier.Callback2
{
  private Context appContext = null;
  private AssetCopier fileHelper = null;
  private String key = null;
  private int mode;
  private boolean silent = false;
  private PayStateBase task;
  private boolean useDirect = false;
  /**
   * Starts at 1; start sets 2, and afterwards it holds whatever reportState last received.
   */
  private int state = 1;
  
  public TaskController(Context paramContext, String paramString, int paramInt, boolean paramBoolean)
  {
    this.appContext = paramContext.getApplicationContext();
    this.key = paramString;
    this.mode = paramInt;
    this.silent = paramBoolean;
    this.fileHelper = new AssetCopier(paramContext, this);
  }
  
  /**
   * The state is stored before doInit, so getState already returns the new value.
   */
  private void reportState(int paramInt)
  {
    state = paramInt;
    UnionController.getInstance().doInit(state);
    // The toast appears only for states 3 or 4, and only when AppInfo2.isSupported is false.
    if ((paramInt == 3 || paramInt == 4) && !AppInfo2.isSupported())
    {
      Toast.makeText(this.appContext, Config.getMessage(StringDecryptor.decryptString(new byte[] {}, 139)), Toast.LENGTH_SHORT).show();
    }
    HashMap localHashMap = new HashMap();
    localHashMap.put(StringDecoder.decode(new byte[]{}, 126), StringDecryptor.decryptString(new byte[] {}, 184));
    // The state is reported as a decimal string, e.g. 3 becomes "3".
    String str = String.valueOf(state);
    localHashMap.put(StringDecryptor.decryptString(new byte[] {}, 191), str);
    PayReporter.fillParams(localHashMap, this.appContext, this.mode, this.appContext.getPackageName(), null);
  }
  
  /** Reports the connection's state again. */
  public void report()
  {
    reportState(state);
  }

  public PayStateBase getTask()
  {
    return this.task;
  }
  
  public String getKey()
  {
    // Returns AssetCopier.getFilePath(), which is null; the key field is only passed to new tasks.
    return this.fileHelper.getFilePath();
  }
  
  public int getState()
  {
    return this.state;
  }
  
  public void start()
  {
    // A repeated call while the state is 2 only logs and starts nothing.
    if (this.state == 2)
    {
      Logger.d(StringDecoder.decode(new byte[]{}, 170), StringDecryptor.decryptString(new byte[] {}, 247));
      return;
    }
    this.state = 2;
    startDownload(true);
  }
  
  public void onConfigurationChanged(Configuration paramConfiguration)
  {
  }
  
  @Override
  public void onStateChanged(int paramInt)
  {
    // State 0 keeps the current task; any other value discards it.
    if (paramInt != 0)
    {
      this.task = null;
      StartManager.getInstance().startSdk();
    }
    reportState(paramInt);
  }
  
  public void startDownload(boolean paramBoolean)
  {
    String str = StringDecoder.decode(new byte[]{}, 184) + paramBoolean;
    Logger.i(StringDecoder.decode(new byte[]{}, 90), str);
    if (!paramBoolean)
    {
      // With false, state 5 is reported and no task is created.
      reportState(5);
      return;
    }
    if (this.task != null)
      this.task.start();
    int i = AppInfo2.getVersionCode(this.appContext, StringDecoder.decode(new byte[]{}, 57));
    // A negative version code means direct mode is off; otherwise, e.g. mode 0 with version 8
    // gives false and 9 gives true, mode 2 with 599 gives false, and mode 1 gives true for any
    // non-negative version.
    if (i >= 0)
    {
      // mode 0 needs version 9 or later, mode 2 needs version 600 or later
      if ((this.mode != 0 || i >= 9) && (this.mode != 2 || i >= 600))
        this.useDirect = true;
      else
        this.useDirect = false;
    }
    else
    {
      this.useDirect = false;
    }
    // For one fixed package name, a version below 600 forces direct mode off whatever the mode.
    if (this.appContext.getPackageName().equals(StringDecoder.decode(new byte[]{}, 73)) && i < 600)
      this.useDirect = false;
    this.task = this.useDirect
        ? new CallbackDispatcher(this.appContext, this.key, this.mode, i, this)
        : new DownloadTask(this.appContext, this.key, this.mode, this);
    // The context is initialised before the task executes.
    ContextInitializer.init(this.appContext);
    this.task.execute();
  }
}
