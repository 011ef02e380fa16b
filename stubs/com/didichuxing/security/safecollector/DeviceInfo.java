// Stand-in for the device info collector SDK: answers from the platform's build properties.
package com.didichuxing.security.safecollector;

import android.os.Build;

public final class DeviceInfo {

    /**
     * The device's model name, e.g. "MI 9".
     */
    public static String getModel() {
        return Build.MODEL;
    }

    private DeviceInfo() {
    }
}
