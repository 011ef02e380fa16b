/*
 * Every method shows a short Toast through the given context; the completed and error variants
 * make the same call, and the int overload takes a string resource id.
 */
package com.didi.sdk.util;

import android.content.Context;
import android.widget.Toast;

/** Short toasts: a completed step's message and an error's. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void showShortCompleted(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShortError(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShortError(Context context, int textId) {
        Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
    }
}
