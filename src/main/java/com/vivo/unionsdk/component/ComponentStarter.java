/*
 * Runs the configuration self-check in the background only when UnionController reports self-check
 * mode, logging first and then executing a ConfigCheckTask with one null argument.
 */
package com.vivo.unionsdk.component;

import android.content.Context;

import com.vivo.unionsdk.pay2.UnionController;
import com.vivo.unionsdk.utils.Logger;

import app.crypto.crypto.strings.strings.StringDecoder2;

public class ComponentStarter {
    public static void start(Context context) {
        if (UnionController.getInstance().isSelfCheck()) {
            Logger.info(StringDecoder2.decode(new byte[]{}, 31), StringDecoder2.decode(new byte[]{}, 122));
            new ConfigCheckTask(context).execute(new Void[]{null});
        }
    }
}
