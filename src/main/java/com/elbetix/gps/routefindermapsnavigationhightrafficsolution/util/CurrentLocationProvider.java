/*
 * Reads the device's cached position without requesting fresh updates. It first checks fine
 * location permission, then asks the GPS provider and then the network provider for a last known
 * fix. The first fix found is returned as a LatLng.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;

public class CurrentLocationProvider {
    private final Context context;

    public CurrentLocationProvider(Context context) {
        this.context = context;
    }

    /**
     * The device's last known location, from GPS before the network, or null when none is known
     * or fine location permission is missing.
     */
    public LatLng getCurrentLocation() {
        // Without fine location permission, getLastKnownLocation would throw a SecurityException.
        // Returning null lets callers treat a missing permission like an unknown location.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The order decides which fix wins when both providers have one: GPS's fix is returned
        // even if the network's is newer. A provider with no cached fix gives null and falls
        // through to the next.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                return new LatLng(location.getLatitude(), location.getLongitude());
            }
        }
        return null;
    }
}
