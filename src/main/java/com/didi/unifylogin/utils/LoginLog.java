/*
 * Writes info-level messages to the platform log under the tag UnifyLogin.
 */
package com.didi.unifylogin.utils;

import android.util.Log;

public final class LoginLog {
    private LoginLog() {
    }

    public static void log(String msg) {
        Log.i("UnifyLogin", msg);
    }
}
