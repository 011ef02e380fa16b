/*
 * Reads LocationSdk's last fix on each call and keeps only latitude and longitude in an immutable
 * DriverLocation. Its constructor is package-private, so only this package creates one.
 */
package com.didi.sdk.business.api;

import android.location.Location;

import com.didi.sdk.location.LocationSdk;

/**
 * The driver's location, from the device's location SDK.
 */
public class LocationService {
    private static final LocationService INSTANCE = new LocationService();

    public static LocationService getInstance() {
        return INSTANCE;
    }

    /** The last fix, or null before the first one. */
    public DriverLocation getLastLocation() {
        Location location = LocationSdk.getLastLocation();
        // A null fix passes through as null, so callers must check it before reading lat and lng.
        return location == null ? null : new DriverLocation(location.getLatitude(), location.getLongitude());
    }

    public static final class DriverLocation {
        public final double lat;
        public final double lng;

        DriverLocation(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }
}
