/* Stand-in for a billing SDK command to the store app (not in the first commit): show the assistant view. */
package com.vivo.unionsdk.cmd;

public class ShowAssitViewCommand extends BaseCommand {
    public void setCommandParams(int x, int y, boolean enable, String source) {
        put("x", x);
        put("y", y);
        put("enable", enable);
        put("source", source);
    }
}
