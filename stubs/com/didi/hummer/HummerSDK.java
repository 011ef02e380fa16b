// Stand-in for the Hummer JS engine's entry point: init keeps the context and the config it is
// given, so that a run can read them back; no engine is started.
package com.didi.hummer;

import android.content.Context;

public final class HummerSDK {
    private static Context context;
    private static HummerConfig config;

    private HummerSDK() {
    }

    public static void init(Context context, HummerConfig config) {
        HummerSDK.context = context;
        HummerSDK.config = config;
    }

    public static Context getContext() {
        return context;
    }

    public static HummerConfig getConfig() {
        return config;
    }
}
