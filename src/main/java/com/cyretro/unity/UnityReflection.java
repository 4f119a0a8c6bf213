/*
 * Reaches a class that is looked up by name at run time, so the code needs no compile-time link to
 * it. Both methods share the lazily filled unityPlayer cache: whichever runs first resolves the
 * class, and later calls reuse it. Every failure is caught and logged at debug level, so callers
 * get null or nothing instead of an exception.
 */
package com.cyretro.unity;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.Method;

import app.crypto.strings.runtime.decode.StringDecoder2;
import app.crypto.strings.StringDecoder;

public class UnityReflection {
   private static Class<?> unityPlayer;

   public static Activity GetUnityActivity(){
      try {
         if ( unityPlayer == null )
            unityPlayer = Class.forName(StringDecoder.dbHelper(new byte[]{}, 4));

         // get(null) reads a static field, so no instance is needed. A null activity is logged but
         // still returned.
         Activity currentActivity = (Activity) unityPlayer.getField(StringDecoder.dbHelper(new byte[]{}, 198)).get(null);
         if ( currentActivity == null )
            Log.d(StringDecoder2.timer(new byte[]{}, 47), StringDecoder.dbHelper(new byte[]{-94, -41, -91, -41, -78, -36, -88, -120, -3, -109, -6, -114, -9, -41, -74, -43, -95, -56, -66, -41, -93, -38, -6, -109, -32, -64, -82, -37, -73, -37}, 225));
         return currentActivity;
      } catch ( Exception e ) {
         Log.d(StringDecoder2.timer(new byte[]{}, 74), e.toString());
         return null;
      }
   }

   public static void SendMessage(String gameObject, String method, String message){
      try{
         if ( unityPlayer == null )
            unityPlayer = Class.forName(StringDecoder2.timer(new byte[]{}, 248));

         Method methodReflect = unityPlayer.getMethod(StringDecoder2.timer(new byte[]{}, 77), String.class, String.class, String.class);
         // Passing the Class object as the receiver works only for a static method, because
         // Method.invoke ignores the receiver in that case.
         methodReflect.invoke(unityPlayer, gameObject, method, message);
      } catch(Exception e) {
         Log.d(StringDecoder2.timer(new byte[]{}, 96), e.toString());
      }

   }
}
