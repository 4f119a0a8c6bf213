/* Stand-in for a billing SDK command to the store app (not in the first commit): hide the assistant view. */
package com.vivo.unionsdk.cmd;

public class HideAssitViewCommand extends BaseCommand {
    public void setCommandParams(long delay, String source) {
        put("delay", delay);
        put("source", source);
    }
}
