/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). The device's advertising ids: the OAID through the SDK's OAID readers (DeviceIdentifierManager picks
 * the reader for the phone's maker). The readers give the OAID only, so the other two ids stay empty. */
package com.vivo.mobilead.device.identifier;

import android.content.Context;

import com.vivo.mobilead.antifraud.fraud.identity.DeviceIdentifierManager;

public class DeviceIdManager {
    private static final DeviceIdManager INSTANCE = new DeviceIdManager();

    private volatile DeviceIdentifierManager readers;
    private volatile String oaid = "";

    public static DeviceIdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context != null && readers == null) {
            readers = new DeviceIdentifierManager(context.getApplicationContext());
        }
    }

    /** Reads the OAID again through the readers and keeps it. */
    public void loadIds(Context context) {
        init(context);
        if (readers != null) {
            oaid = readers.getOaid();
        }
    }

    /** The kept OAID, read through the readers first when none is kept (they wait for it at most their own time). */
    public String getOaid() {
        if (oaid.isEmpty() && readers != null) {
            oaid = readers.getOaid();
        }
        return oaid;
    }

    public String getFallbackValue() {
        return "";
    }

    public String getSettingsValue() {
        return "";
    }
}
