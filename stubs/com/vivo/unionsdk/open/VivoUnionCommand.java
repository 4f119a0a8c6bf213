/* Stand-in for the billing SDK's generic command (the billing service is not rebuilt). */
package com.vivo.unionsdk.open;

import com.vivo.unionsdk.cmd.BaseCommand;

public class VivoUnionCommand extends BaseCommand {
    public void setCommandParams(String key, String params) {
        put("key", key);
        put("params", params);
    }
}
