/*
 * Loads a class by name at runtime and creates it with its no-argument constructor. It then calls
 * a named public method that takes a Context and casts the result to String.
 */
package com.vivo.mobilead.antifraud.fraud.identity;

import android.content.Context;

import java.lang.reflect.Method;

import app.crypto.strings.StringDecoder;

public final class ReflectiveOaidFetcher extends IdentityReader {
   private Context context;

   public ReflectiveOaidFetcher(Context ctx) {
      this.context = ctx;
   }

   @Override
   public final String getOaid() {
      String oaid = "";
      // Any failure, such as a missing class or method or a non-String result, returns the empty
      // default.
      try {
         Class<?> clazz = Class.forName(StringDecoder.decryptString(new byte[]{}, 197));
         Object instance = clazz.newInstance();
         String methName = StringDecoder.decryptString(new byte[]{}, 91);
         Method meth = clazz.getMethod(methName, Context.class);
         oaid = (String)meth.invoke(instance, this.context);
      } catch (Exception ignored) {
      }
      return oaid;
   }
}
