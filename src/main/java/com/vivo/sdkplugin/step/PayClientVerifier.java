/*
 * Acts as one step of a payment chain: it asks AuthManager whether the installed client supports a
 * required ability, then either hands control to the next step through ctx.proceed() or opens the
 * client instead. The context is cast to PayParams, so the chain must be driven by a PayParams
 * instance, and once the jump happens the chain stops here.
 */
package com.vivo.sdkplugin.step;

import android.app.Activity;

import com.vivo.sdkplugin.PayParams;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.pay2.AuthManager;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.ParamUtils;

import java.util.HashMap;

import app.crypto.strings.codec.impl.StringDecoder2;
import app.crypto.strings.codec.impl.StringDecoder3;

/**
 * 检查客户端能力，不支持时跳转到客户端
 */
public class PayClientVerifier implements PayStep {

    /**
     * Builds the client URL from two query entries, a channel value and a second fixed pair, then
     * passes the same map to JumpUtils together with the caller's package name.
     */
    private void jumpToClient(StepContext ctx) {
        PayParams request = (PayParams) ctx;
        Activity activity = request.getActivity();
        String channel = String.valueOf(1002);
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder3.dbHelper(new byte[]{},89), channel);
        map.put(StringDecoder3.dbHelper(new byte[]{},178), StringDecoder3.dbHelper(new byte[]{},138));
        String url = ParamUtils.buildUrl(StringDecoder2.timer(new byte[]{},108), map);
        String packageName = activity.getPackageName();
        JumpUtils.jumpToClientActivity(activity, url, packageName,map);
    }

    @Override
    public void handle(StepContext ctx) {
        Logger.info(StringDecoder3.dbHelper(new byte[]{},142), StringDecoder2.timer(new byte[]{},217));
        // Only a true result continues the chain; on false, proceed is never called.
        boolean isSupport = AuthManager.getInstance().checkApkAbility2(StringDecoder3.dbHelper(new byte[]{},39));
        if (isSupport) {
            Logger.info(StringDecoder3.dbHelper(new byte[]{-83,-40,-84,-60,-95,-49,-69,-46,-79,-97,-55,-84,-34,-83,-60,-85,-59,-116,-30,-106,-13,-127,-30,-121,-9,-125,-20,-98}, 236), StringDecoder2.timer(new byte[]{}, 32));
            ctx.proceed();
        } else {
            Logger.info(StringDecoder3.dbHelper(new byte[]{-37,-82,-38,-78,-41,-71,-51,-92,-57,-23,-65,-38,-88,-37,-78,-35,-77,-6,-108,-32,-123,-9,-108,-15,-127,-11,-102,-24}, 154), StringDecoder2.timer(new byte[]{}, 101));
            jumpToClient(ctx);
        }
    }
}
