/*
 * Shows a short toast on the application context, so callers need no activity, but they must call
 * from a thread with a Looper, as Toast requires.
 */
package com.peltelin.driver.util;

import android.widget.Toast;

import com.didi.sdk.business.api.ContextProviderService;

/**
 * Short toasts in the app's context.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(CharSequence message) {
        Toast.makeText(ContextProviderService.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
