/*
 * Static entry points pass their work to gdtadv calls. Each call carries a fixed index from 131 to
 * 144, the constant 1 and the method's own arguments. The gdtadv method used matches the return
 * type: getVresult for void, getobjresult for objects and getZresult for boolean. The two token
 * fields are filled while the class is initialised, so those calls run on first use of the class.
 * ThreadNameLogger logs the running thread's name and then calls triggerInit, so it can be handed
 * to a thread or executor.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.util.Pair;

import org.json.JSONObject;

import app.crypto.strings.StringDecoder;
import yaq.gdtadv;

// Method bodies are dispatched to native code by index.
public class NativeBridge {
	/**
	 * Static initialisers run in textual order, so index 140 is called before index 138.
	 */
	private static volatile String primaryToken = loadPrimaryToken();
	private static volatile String cachedToken = fetchCachedToken();
	private static volatile long timestamp = 0L;

	public static void triggerInit() {
		gdtadv.getVresult(131, 1);
	}

	public static void setContext(Context context) {
		gdtadv.getVresult(132, 1, context);
	}

	public static void notifyEvent(JsonBuilder jsonBuilder, String str) {
		gdtadv.getVresult(133, 1, jsonBuilder, str);
	}

	private static void dispatchTurning(com.tencent.turingfd.sdk.ams.au.t tTasks) {
		gdtadv.getVresult(134, 1, tTasks);
	}

	private static void sendMessage(String str) {
		gdtadv.getVresult(135, 1, str);
	}

	public static void reportJson(JSONObject jSONObject, String str) {
		gdtadv.getVresult(136, 1, jSONObject, str);
	}

	public static void reportJsonWithFlag(boolean z, JSONObject jSONObject, String str) {
		gdtadv.getVresult(137, 1, z, jSONObject, str);
	}

	private static String fetchCachedToken() {
		// The result is cast to String, so any other returned type throws ClassCastException
		// during class initialisation.
		return (String) gdtadv.getobjresult(138, 1);
	}

	private static void storeToken(String str) {
		gdtadv.getVresult(139, 1, str);
	}

	private static String loadPrimaryToken() {
		return (String) gdtadv.getobjresult(140, 1);
	}

	public static Pair<String, String> getPairInfo() {
		// The unchecked cast to raw Pair throws ClassCastException if the result is not a Pair.
		return (Pair) gdtadv.getobjresult(141, 1);
	}

	private static boolean isEnabled() {
		return gdtadv.getZresult(142, 1);
	}

	private static void stopTasks() {
		gdtadv.getVresult(143, 1);
	}

	private static void resetTasks() {
		gdtadv.getVresult(144, 1);
	}

	public static final class ThreadNameLogger implements Runnable {
		@Override
		public void run() {
			Logger.log(StringDecoder.decryptString(new byte[]{}, 163), Thread.currentThread().getName());
			triggerInit();
		}
	}
}
