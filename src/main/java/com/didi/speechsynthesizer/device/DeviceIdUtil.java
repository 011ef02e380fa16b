/*
 * Reads ANDROID_ID from Settings.Secure through the context's content resolver, querying again on
 * every call.
 */
package com.didi.speechsynthesizer.device;

import android.content.Context;
import android.provider.Settings;

public final class DeviceIdUtil {
    private DeviceIdUtil() {
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
