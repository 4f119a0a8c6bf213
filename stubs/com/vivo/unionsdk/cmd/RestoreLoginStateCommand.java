/* Stand-in for a billing SDK command to the store app (not in the first commit): restore a plug-in's login. */
package com.vivo.unionsdk.cmd;

import com.vivo.sdkplugin.model.ConfigItem;

public class RestoreLoginStateCommand extends BaseCommand {
    public void setCommandPrams(ConfigItem item) {
        put("item", String.valueOf(item));
    }

    public void addParentParam(ConfigItem parent) {
        put("parent", String.valueOf(parent));
    }
}
