/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * A phone maker's OAID service: a device service that isn't here, so it reads no id.
 */
package com.vivo.mobilead.antifraud.fraud.identity;

import android.content.Context;

public final class VendorFetcherC extends IdentityReader {

    public VendorFetcherC(Context context) {
    }

    @Override
    public String getOaid() {
        return "";
    }
}
