/* Stand-in for a billing SDK command to the store app (not in the first commit): light effects. */
package com.vivo.unionsdk.cmd;

public class ShowCoolLightCommand extends BaseCommand {
    public void setLevel(int level) {
        put("level", level);
    }
}
