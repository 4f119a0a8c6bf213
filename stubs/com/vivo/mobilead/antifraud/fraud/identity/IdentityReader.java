/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * A way to read the device's advertising id (OAID).
 */
package com.vivo.mobilead.antifraud.fraud.identity;

public abstract class IdentityReader {

    /** The OAID, or "" when this way can't read it. */
    public abstract String getOaid();
}
