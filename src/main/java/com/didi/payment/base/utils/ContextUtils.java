/*
 * Ends an activity as confirmed; the isFinishing check makes a second confirm, such as a double
 * tap, do nothing instead of setting the result again.
 */
package com.didi.payment.base.utils;

import android.app.Activity;

public final class ContextUtils {
    private ContextUtils() {
    }

    /** A confirmed page ends with RESULT_OK, unless it is already ending. */
    public static void handleConfirm(Activity activity) {
        if (!activity.isFinishing()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
