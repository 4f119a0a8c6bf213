/*
 * Copies a bundled asset into a file on device storage and deletes file trees. The constructor
 * keeps the application context, the listener, a Handler on the main looper and a root path under
 * the app's files directory. copyAsset empties and recreates the target's parent directory,
 * creates the target file, then streams the asset into it in 8 KiB chunks. It returns true only
 * when the whole copy completes without an exception.
 */
package com.vivo.unionsdk.task;

import android.content.Context;
import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import com.vivo.unionsdk.utils.Logger;

public final class AssetCopier
{
  private Context appContext = null;
  private Callback2 listener = null;
  private Handler handler = null;
  private String rootPath = null;
  
  /**
   * The application context is kept rather than the caller's, so the copier holds no reference to
   * a shorter-lived Activity.
   */
  public AssetCopier(Context paramContext, Callback2 paramCallback)
  {
    this.appContext = paramContext.getApplicationContext();
    this.listener = paramCallback;
    this.handler = new Handler(this.appContext.getMainLooper());
    // The root path is the app's files directory plus a fixed sub-folder name.
    this.rootPath = (this.appContext.getFilesDir().getAbsolutePath() + File.separator + StringDecryptor.decryptString(new byte[]{}, 72));
  }
  
  /**
   * Removes children first and the directory last, because a directory that still has entries
   * cannot be deleted; a null argument does nothing.
   */
  public static void deleteRecursively(File paramFile)
  {
    if (paramFile == null)
      return;
    if (paramFile.isFile())
    {
      paramFile.delete();
      return;
    }
    if (paramFile.isDirectory())
    {
      File[] arrayOfFile = paramFile.listFiles();
      // listFiles can return null when the directory cannot be read; the directory itself is still
      // attempted.
      if ((arrayOfFile == null) || (arrayOfFile.length == 0))
      {
        paramFile.delete();
      }
      else
      {
        int i = 0;
        while (i < arrayOfFile.length)
        {
          deleteRecursively(arrayOfFile[i]);
          i++;
        }
        paramFile.delete();
      }
    }
  }
  
  public static boolean copyAsset(Context paramContext, String paramString, File paramFile)
  {
    File localFile = paramFile.getParentFile();
    if (localFile != null)
    {
      // the parent directory is cleared and recreated before copying
      deleteRecursively(localFile);
      // mkdirs also creates any missing ancestor directories.
      if (!localFile.exists())
        localFile.mkdirs();
    }
    if (!paramFile.exists())
    {
      try
      {
        paramFile.createNewFile();
      }
      catch (IOException localIOException)
      {
        Logger.e(StringDecryptor.decryptString(new byte[]{}, 126), StringDecoder.decode(new byte[]{}, 146), localIOException);
      }
    }
    // If the file still does not exist, the path is logged and false is returned without opening
    // the asset.
    if (!paramFile.exists())
    {
      String str = StringDecoder.decode(new byte[]{}, 79) + paramFile.getAbsolutePath();
      Logger.e(StringDecryptor.decryptString(new byte[]{}, 22), str);
      return false;
    }
    boolean bool = false;
    InputStream localInputStream = null;
    BufferedInputStream localBufferedInputStream = null;
    OutputStream localOutputStream = null;
    try
    {
      // The asset name is resolved inside a fixed asset folder, joined with File.separator.
      localInputStream = paramContext.getAssets().open(StringDecoder.decode(new byte[]{}, 231) + File.separator + paramString);
      localBufferedInputStream = new BufferedInputStream(localInputStream);
      localOutputStream = new BufferedOutputStream(new FileOutputStream(paramFile));
      // For example, a 20000-byte asset is copied in three reads of 8192, 8192 and 3616 bytes.
      byte[] arrayOfByte = new byte[8192];
      while (true)
      {
        int i = localBufferedInputStream.read(arrayOfByte, 0, 8192);
        // read returns -1 at end of stream; the loop also stops on 0.
        if (i <= 0)
          break;
        localOutputStream.write(arrayOfByte, 0, i);
      }
      localOutputStream.flush();
      localOutputStream.close();
      localBufferedInputStream.close();
      // Reached only after flushing and closing succeed, so any exception above leaves the result
      // false.
      bool = true;
    }
    catch (Exception localException)
    {
      Logger.w(StringDecryptor.decryptString(new byte[]{}, 43), StringDecryptor.decryptString(new byte[]{}, 99), localException);
    }
    finally
    {
      // The finally block closes whatever was opened on every path, including when an exception
      // skipped the closes above; close errors are ignored so they cannot change the result.
      if (localOutputStream != null)
      {
        try
        {
          localOutputStream.close();
        }
        catch (IOException localIOException1)
        {
        }
      }
      if (localBufferedInputStream != null)
      {
        try
        {
          localBufferedInputStream.close();
        }
        catch (IOException localIOException2)
        {
        }
      }
      // The raw asset stream is closed separately in case the buffered wrapper was never created.
      if (localInputStream != null)
      {
        try
        {
          localInputStream.close();
        }
        catch (IOException localIOException3)
        {
        }
      }
    }
    return bool;
  }
  
  /**
   * Returns null.
   */
  public String getFilePath()
  {
    return null;
  }
  
  /**
   * Empty interface used only as the listener type; TaskController implements it.
   */
  public static abstract interface Callback2
  {
  }
}
