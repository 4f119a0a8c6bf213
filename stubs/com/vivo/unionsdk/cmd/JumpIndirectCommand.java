/* Stand-in for a billing SDK command to the store app (not in the first commit): open a store page. */
package com.vivo.unionsdk.cmd;

public class JumpIndirectCommand extends BaseCommand {
    public void setParams(Object target) {
        put("target", String.valueOf(target));
    }
}
