/* Stand-in for the billing SDK's constants (the billing service is not rebuilt). */
package com.vivo.unionsdk.open;

public final class VivoConstants {
    private VivoConstants() {}

    /** Where a jump leads. */
    public enum JumpType {
        FORUM, SECRETARY
    }
}
