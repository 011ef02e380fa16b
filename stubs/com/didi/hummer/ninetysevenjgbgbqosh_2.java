// Stand-in for the Hummer JS engine's entry point (its hidden name kept): init keeps the context
// and the config it is given, so that a run can read them back; no engine is started.
package com.didi.hummer;

import android.content.Context;

public final class ninetysevenjgbgbqosh_2 {
    private static Context context;
    private static ninetyseventyoap_2 config;

    private ninetysevenjgbgbqosh_2() {
    }

    public static void ninetysevenyvykznwep(Context context, ninetyseventyoap_2 config) {
        ninetysevenjgbgbqosh_2.context = context;
        ninetysevenjgbgbqosh_2.config = config;
    }

    public static Context getContext() {
        return context;
    }

    public static ninetyseventyoap_2 getConfig() {
        return config;
    }
}
