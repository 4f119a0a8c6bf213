/*
 * Receives callbacks from the UC crash SDK. Stats and restart events are only logged. The log file
 * passes through unchanged, and each generated log's second argument is forwarded to
 * SdkBridge.submitLog. onGetCallbackInfo reads private static state of a class found by
 * reflection: a string list, a UMCrashCallback and a Context. It then answers one of three request
 * keys from that state, and returns null for anything else or on any failure.
 */
package app.core.crash;

import android.content.Context;
import android.util.Log;

import com.uc.crashsdk.export.ICrashClient;
import com.umeng.umcrash.UMCrashCallback;
import com.umeng.umcrash.UMCrashUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import app.asset.cipher.Logger;
import u8975u77d8u8070u77d8u7e92.u8975u6b1au77d8u6b1au7e92.u8975u6b1au77d8u6b1au7e92.u8975u77d8u8070u77d8u7e92.SdkBridge;

public class CrashLogClient implements ICrashClient {
    @Override
    public void onAddCrashStats(String str, int i, int i10) {
        // Joins the crash key and the two counts into one message that is only logged, with no
        // other effect.
        String str2 = StringDecoder.decode(new byte[]{}, 208) + str + StringDecryptor.decryptString(new byte[]{}, 2) + i + StringDecryptor.decryptString(new byte[]{}, 47) + i10;
        Logger.d2(StringDecryptor.decryptString(new byte[]{}, 250), str2);
    }

    @Override
    public void onCrashRestarting(boolean z6) {
        String str = StringDecoder.decode(new byte[]{}, 253) + z6;
        Logger.d2(StringDecryptor.decryptString(new byte[]{}, 181), str);
    }

    @Override
    public File onBeforeUploadLog(File file) {
        // Returning the same File means the SDK uploads the log as it was generated.
        return file;
    }

    @Override
    public void onClientProcessLogGenerated(String str, File file, String str2) {
    }

    @Override
    public void onLogGenerated(File file, String str) {
        String str2 = StringDecoder.decode(new byte[]{}, 17) + str + StringDecoder.decode(new byte[]{}, 27) + file.toString();
        Logger.d2(StringDecryptor.decryptString(new byte[]{}, 186), str2);
        // Forwards the string argument, not the file, to the bridge.
        SdkBridge.submitLog(str);
    }

    @Override
    public String onGetCallbackInfo(String str, boolean z6) {
        String str2;
        try {
            // Read the crash SDK's private static state via reflection
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, 68));
            Field declaredField = cls.getDeclaredField(StringDecoder.decode(new byte[]{}, 130));
            declaredField.setAccessible(true);
            // get(null) works only because these are static fields; no instance is needed.
            ArrayList<String> arrayList = (ArrayList) declaredField.get(null);
            Field declaredField2 = cls.getDeclaredField(StringDecoder.decode(new byte[]{}, 203));
            declaredField2.setAccessible(true);
            UMCrashCallback uMCrashCallback = (UMCrashCallback) declaredField2.get(null);
            Field declaredField3 = cls.getDeclaredField(StringDecryptor.decryptString(new byte[]{}, 173));
            declaredField3.setAccessible(true);
            Context context = (Context) declaredField3.get(null);
            // If the list field holds null, size() throws here and the outer catch turns that into
            // a null result.
            Logger.d2(StringDecoder.decode(new byte[]{}, 181), StringDecryptor.decryptString(new byte[]{}, 63) + arrayList.size() + StringDecoder.decode(new byte[]{}, 132) + uMCrashCallback + StringDecryptor.decryptString(new byte[]{}, 42) + context);
            // First key: builds a JSON object with two fixed entries plus an array holding one
            // single-field object per list string. An empty list yields null instead of JSON.
            if (StringDecoder.decode(new byte[]{}, 153).equals(str)) {
                try {
                    if (arrayList != null) {
                        if (arrayList.size() > 0) {
                            JSONObject jSONObject = new JSONObject();
                            jSONObject.put(StringDecoder.decode(new byte[]{}, 79), 0);
                            jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 27));
                            JSONArray jSONArray = new JSONArray();
                            // Null strings are skipped, so with list [a, null, b] the array holds
                            // two objects.
                            for (int i = 0; i < arrayList.size(); i++) {
                                String str3 = arrayList.get(i);
                                if (str3 != null) {
                                    JSONObject jSONObject2 = new JSONObject();
                                    jSONObject2.put(StringDecryptor.decryptString(new byte[]{}, 46), str3);
                                    jSONArray.put(jSONObject2);
                                }
                            }
                            jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 40), jSONArray);
                            String jSONObject3 = jSONObject.toString();
                            // A failure while logging still returns the already-built JSON.
                            try {
                                Log.i(StringDecryptor.decryptString(new byte[]{}, 241), StringDecryptor.decryptString(new byte[]{}, 20) + jSONObject3);
                                return jSONObject3;
                            } catch (Throwable unused) {
                                return jSONObject3;
                            }
                        }
                        return null;
                    }
                    return null;
                } catch (Throwable unused2) {
                    return null;
                }
            } else if (StringDecoder.decode(new byte[]{}, 0).equals(str)) {
                Method declaredMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 144), Context.class);
                declaredMethod.setAccessible(true);
                String str4 = (String) declaredMethod.invoke(null, context);
                Logger.d2(StringDecoder.decode(new byte[]{}, 90), StringDecoder.decode(new byte[]{}, 89) + str4);
                return str4;
            } else if (StringDecoder.decode(new byte[]{}, 60).equals(str)) {
                // Third key: with no registered callback, or a callback that returns null, the
                // result is null.
                if (uMCrashCallback != null) {
                    String onCallback = uMCrashCallback.onCallback();
                    if (onCallback == null) {
                        return null;
                    }
                    // The size test counts bytes of the trimmed text, but the untrimmed text is
                    // what gets split or returned. For example, 100 CJK characters take 300 UTF-8
                    // bytes, exceed 256 and go through splitByByte, while 200 ASCII characters
                    // take 200 bytes and are returned whole.
                    if (onCallback.trim().getBytes().length > 256) {
                        String splitByByte = UMCrashUtils.splitByByte(onCallback, 256);
                        str2 = splitByByte;
                        return str2;
                    }
                    str2 = onCallback;
                    return str2;
                }
                return null;
            } else {
                return null;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            Logger.e(StringDecryptor.decryptString(new byte[]{}, 240), StringDecryptor.decryptString(new byte[]{}, 173) + th);
            return null;
        }
    }
}
