/* Stand-in for a billing SDK command to the store app (not in the first commit): vibrate. */
package com.vivo.unionsdk.cmd;

public class GameVibrateCommand extends BaseCommand {
    public void setEffectID(int effectId) {
        put("effectId", effectId);
    }
}
