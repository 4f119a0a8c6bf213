/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). The ad styles a request can ask for, with the numbers the server knows them by. */
package com.vivo.mobilead.json.config;

public enum DefaultStyle {
    NORMAL, PRIMARY, SECONDARY, TERTIARY;

    public int intValue() {
        return ordinal();
    }
}
