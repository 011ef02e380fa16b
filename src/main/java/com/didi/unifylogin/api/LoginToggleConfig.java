/*
 * Reads the remote Apollo toggle named by OTHER_WAY_DIALOG_TOGGLE.
 */
package com.didi.unifylogin.api;

import com.didichuxing.apollo.sdk.Apollo;

public final class LoginToggleConfig {
    public static final String OTHER_WAY_DIALOG_TOGGLE = "login_other_way_dialog";

    private LoginToggleConfig() {
    }

    /** Whether repeated one-key failures offer another way to log in. */
    public static boolean isOtherWayDialogEnabled() {
        // Queried on every call and never cached, so a toggle change shows up at the next check.
        return Apollo.getToggle(OTHER_WAY_DIALOG_TOGGLE).allow();
    }
}
