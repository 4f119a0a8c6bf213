/*
 * Holds the device's last known location in a single shared instance and formats it as longitude
 * and latitude joined by a decoded separator. refreshLastLocation must run before describeLocation
 * can give real coordinates; until then, or whenever nothing could be read, both values read as
 * 0.0. The instance comes from a nested holder class whose static field is created when that
 * holder is first used.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class LocationHelper {

    private LocationHelper() {

    }

    public static LocationHelper getInstance() {
        return LocationHolder.getInstance();
    }

    /**
     * The static field is initialised when the class is first loaded, which the JVM does only
     * once, so every caller shares the same instance.
     */
    public static class LocationHolder {

        private static final LocationHelper instance = new LocationHelper();

        public static LocationHelper getInstance() {
            return instance;
        }
    }

    /**
     * Last value read by refreshLastLocation; it is null until a read happens and is overwritten
     * with whatever the manager returns, which can itself be null.
     */
    private Location location;

    public String describeLocation() {
        return getLongitude() + StringDecoder.decrypt(new byte[]{}, 13) + getLatitude();
    }

    private double getLatitude() {
        return location != null ? location.getLatitude() : 0.0;
    }

    private double getLongitude() {
        return location != null ? location.getLongitude() : 0.0;
    }

    /**
     * Returns early, keeping the previous location, when permission is missing, no location
     * service is available or no provider is enabled. When both checked providers are enabled, the
     * first one in the fixed order is used.
     */
    public void refreshLastLocation(Context context) {
        try {
            if (context != null &&
                    (context.checkSelfPermission(StringDecryptor.decrypt(new byte[]{}, 32)) != PackageManager.PERMISSION_GRANTED
                            && context.checkSelfPermission(StringDecryptor.decrypt(new byte[]{}, 32)) != PackageManager.PERMISSION_GRANTED)) {
                return;
            }

            LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decrypt(new byte[]{}, 63));

            if (locationManager == null) {
                return;
            }

            List<String> providers = locationManager.getProviders(true);
            if (providers == null || providers.isEmpty()) {
                return;
            }

            if (providers.contains(StringDecoder.decrypt(new byte[]{}, 165))) {
                location = locationManager.getLastKnownLocation(StringDecryptor.decrypt(new byte[]{}, 69));
            } else if (providers.contains(StringDecoder.decrypt(new byte[]{}, 62))) {
                location = locationManager.getLastKnownLocation(StringDecryptor.decrypt(new byte[]{}, 142));
            }
        } catch (Exception e) {
            VOpenLog.w(StringDecryptor.decrypt(new byte[]{}, 249), "" + e.getMessage());
        }
    }
}
