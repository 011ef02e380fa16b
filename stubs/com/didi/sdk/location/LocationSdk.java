// Stand-in for the device's location SDK: keeps the last fix it was given (a run or a test sets it
// with setLastLocation); null until then.
package com.didi.sdk.location;

import android.location.Location;

public final class LocationSdk {
    private static volatile Location lastLocation;

    private LocationSdk() {
    }

    public static void setLastLocation(Location location) {
        lastLocation = location;
    }

    public static Location getLastLocation() {
        return lastLocation;
    }
}
