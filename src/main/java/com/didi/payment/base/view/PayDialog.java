/*
 * Builds and shows an AlertDialog at once from the given parts; nothing is kept, so each call
 * makes a new dialog.
 */
package com.didi.payment.base.view;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The pay pages' dialog: a message with an OK button that runs its action and, when asked, a
 * cancel button that runs its own action (or only closes the dialog without one).
 */
public final class PayDialog {

    /** A button's action, run when the button is clicked; the dialog then closes. */
    public interface ActionListener {
        void onClick();
    }

    private PayDialog() {
    }

    public static void show(Activity activity, String message, ActionListener action,
                            boolean withCancel, ActionListener cancelAction) {
        // Not cancelable: the back key and outside taps do nothing, so the dialog closes only
        // through a button, and since action is called on OK it must not be null.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> action.onClick());
        if (withCancel) {
            // Without withCancel there is no cancel button, and cancelAction is ignored.
            builder.setNegativeButton(android.R.string.cancel,
                    cancelAction == null ? null : (dialog, which) -> cancelAction.onClick());
        }
        builder.show();
    }
}
