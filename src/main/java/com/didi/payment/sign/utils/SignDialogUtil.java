/*
 * Both dialog kinds go through PayDialog.show: the alert passes false and no cancel action, while
 * the confirm passes true and its optional cancel action.
 */
package com.didi.payment.sign.utils;

import android.app.Activity;

import com.didi.payment.base.view.PayDialog;

public final class SignDialogUtil {
    private SignDialogUtil() {
    }

    /** A message whose only button runs the action. */
    public static void showAlertDialog(Activity activity, String message, PayDialog.ActionListener action) {
        PayDialog.show(activity, message, action, false, null);
    }

    /** A message with OK (the action) and cancel, which only closes it. */
    public static void showConfirmDialog(Activity activity, String message, PayDialog.ActionListener action) {
        // Passes a null cancel action. SignWithUIFragment uses this form, while SignPresenter
        // passes its own close action to the four-argument form.
        showConfirmDialog(activity, message, action, null);
    }

    public static void showConfirmDialog(Activity activity, String message, PayDialog.ActionListener action,
                                         PayDialog.ActionListener cancelAction) {
        PayDialog.show(activity, message, action, true, cancelAction);
    }
}
