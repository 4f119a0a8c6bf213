/*
 * Handles command 50202: on confirmation it reads two command parameters, logs them, parses the
 * second as an integer result and reports one code to UnionController, whether parsing succeeds or
 * fails.
 */
package com.vivo.sdkplugin.callback;

import android.content.Context;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.pay2.UnionController;
import com.vivo.unionsdk.utils.Logger;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class LogCallback extends Callback {


    public LogCallback() {
        // Passes command code 50202 to the base Callback.
        super(50202);
    }



    @Override
    public void doExec(Context context, boolean isYes) {
        // When isYes is false nothing is read or reported.
        if (isYes) {
            // 103 if the code is never reached, 104 if reading or parsing the result fails
            int result = 103;
            try {
                String param1 = getParam(StringDecoder.decodeString(new byte[]{}, 113));
                String param2 = getParam(StringDecryptor.decryptString(new byte[]{}, 29));
                Logger.debug(StringDecryptor.decryptString(new byte[]{}, 201),
                        StringDecryptor.decryptString(new byte[]{}, 228) + param1 + StringDecoder.decodeString(new byte[]{}, 123) + param2);
                // Integer.valueOf throws NumberFormatException for a null or non-numeric param2,
                // which sends control to the 104 branch; for example "7" yields 7.
                result = Integer.valueOf(param2);
            } catch (Exception e) {
                result = 104;
                Logger.error(StringDecoder.decodeString(new byte[]{}, 169), StringDecryptor.decryptString(new byte[]{}, 98) + e);
            } finally {
                // Runs on success and failure alike, so each confirmed call reports exactly one
                // code.
                UnionController.getInstance().notifyCommandA(result);
            }
        }
    }



}
