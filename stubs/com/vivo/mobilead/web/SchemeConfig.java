/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The apps that open an intent address's scheme, by scheme; the SDK's list comes with its config, which isn't here. */
package com.vivo.mobilead.web;

import java.util.HashMap;

public final class SchemeConfig {
    public static final HashMap<String, String> schemePackages = new HashMap<>();

    private SchemeConfig() {}
}
