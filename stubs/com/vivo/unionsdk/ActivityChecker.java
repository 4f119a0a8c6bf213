/* Stand-in for the billing SDK's page check (not in the first commit): every page but the SDK's own is the game's. */
package com.vivo.unionsdk;

public final class ActivityChecker {
    private ActivityChecker() {}

    public static boolean isTargetActivity(String className) {
        return className != null && !className.startsWith("com.vivo.unionsdk.");
    }
}
