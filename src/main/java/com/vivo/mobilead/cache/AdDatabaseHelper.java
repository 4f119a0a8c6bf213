/*
 * Opens a SQLite database through the framework's SQLiteOpenHelper lifecycle and defines its
 * single table. Every constructor ends in the four-argument one, defaulting to version 4 and a
 * null cursor factory. onCreate runs the CREATE statement built by buildCreateSql, and both
 * onUpgrade and onDowngrade drop and recreate, so any version change discards stored rows. SQL
 * failures are logged through LogHelper rather than thrown.
 */
package com.vivo.mobilead.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.mobilead.util.LogHelper;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AdDatabaseHelper extends SQLiteOpenHelper

{

  public AdDatabaseHelper(Context context)
  {
    // Passing the application context keeps the helper from holding a shorter-lived context; the
    // database name comes from StringDecryptor.
    this(context.getApplicationContext(), StringDecryptor.decryptString(new byte[] {  }, 37));
  }

  public AdDatabaseHelper(Context context, String databaseName)
  {
    // Version 4 is what SQLiteOpenHelper compares with the stored version to choose onCreate,
    // onUpgrade or onDowngrade.
    this(context, databaseName, 4);
  }

  public AdDatabaseHelper(Context context, String databaseName, int version)
  {
    // A null factory makes queries use the framework's default cursor.
    this(context, databaseName, null, version);
  }

  private String buildCreateSql(String tableName)
  {
    String sqlStart = StringDecryptor.decryptString(new byte[] {  }, 206);
    String sqlAfterName = StringDecoder.decodeString(new byte[] {  }, 176);
    String sqlThird = StringDecoder.decodeString(new byte[] {  }, 216);
    String sqlFourth = StringDecryptor.decryptString(new byte[] {  }, 240);
    String sqlFifth = StringDecoder.decodeString(new byte[] {  }, 186);
    String sqlSixth = StringDecryptor.decryptString(new byte[] {  }, 177);
    // The pieces are joined in a fixed order with tableName placed after the first, so reordering
    // them changes the statement.
    return sqlStart + tableName + sqlAfterName + sqlThird + sqlFourth + sqlFifth + sqlSixth + StringDecoder.decodeString(new byte[] {  }, 250) + StringDecoder.decodeString(new byte[] {  }, 24) + StringDecryptor.decryptString(new byte[] {  }, 202) + StringDecryptor.decryptString(new byte[] {  }, 53) + StringDecoder.decodeString(new byte[] {  }, 0) + StringDecryptor.decryptString(new byte[] {  }, 188) + StringDecoder.decodeString(new byte[] {  }, 63) + StringDecoder.decodeString(new byte[] {  }, 141) + StringDecoder.decodeString(new byte[] {  }, 158) + StringDecoder.decodeString(new byte[] {  }, 45) + StringDecryptor.decryptString(new byte[] {  }, 107) + StringDecoder.decodeString(new byte[] {  }, 19) + StringDecoder.decodeString(new byte[] {  }, 82) + StringDecryptor.decryptString(new byte[] {  }, 171) + StringDecoder.decodeString(new byte[] {  }, 92) + StringDecoder.decodeString(new byte[] {  }, 27) + StringDecoder.decodeString(new byte[] {  }, 53) + StringDecoder.decodeString(new byte[] {  }, 224);
  }

  private String buildDropSql(String tableName)
  {
    // The drop statement is a prefix followed directly by tableName.
    return StringDecoder.decodeString(new byte[] {  }, 14) + tableName;
  }

  private void createTables(SQLiteDatabase database)
  {
    try
    {
      database.execSQL(buildCreateSql(StringDecryptor.decryptString(new byte[] {  }, 44)));
    }
    catch(Exception e)
    {
      // The exception is logged and swallowed, so onCreate's own catch rarely sees SQL errors.
      LogHelper.logError(StringDecoder.decodeString(new byte[] {  }, 62), StringDecryptor.decryptString(new byte[] {  }, 184) + e.getMessage());
    }
  }

  private void dropTables(SQLiteDatabase database)
  {
    try
    {
      database.execSQL(buildDropSql(StringDecoder.decodeString(new byte[] {  }, 250)));
    }
    catch(Exception e)
    {
      // Because this is swallowed, a failed drop still continues into onCreate.
      LogHelper.logError(StringDecryptor.decryptString(new byte[] {  }, 218), StringDecoder.decodeString(new byte[] {  }, 237) + e.getMessage());
    }
  }

  public AdDatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int version)
  {
    super(context, databaseName, factory, version);
  }

  @Override
  public void onCreate(SQLiteDatabase database)
  {
    try
    {
      createTables(database);
    }
    catch (Exception e)
    {
      LogHelper.logError(StringDecryptor.decryptString(new byte[] {  }, 220), StringDecoder.decodeString(new byte[] {  }, 208) + e);
    }
  }

  @Override
  public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion)
  {
    // For example, stored version 5 with code version 4 drops the table and recreates it empty.
    if (newVersion < oldVersion)
    {
      dropTables(database);
      onCreate(database);
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
  {
    // For example, stored version 3 opened as version 4 drops and recreates; existing rows are not
    // migrated.
    if (newVersion > oldVersion)
    {
      dropTables(database);
      onCreate(database);
    }
  }
}
