/*
 * A click listener for the other-way dialog's cancel button that sends one tracking event per
 * click.
 */
package com.didi.unifylogin.base.ninetyseventyoap;

import android.view.View;

import com.didi.unifylogin.utils.LoginTracker;

/** The other-way dialog's cancel: the click is recorded and the flow stays where it is. */
class CancelClickListener implements View.OnClickListener {
    final ThirdPartyLoginFailTask runnable;

    CancelClickListener(ThirdPartyLoginFailTask thirdPartyLoginFailTask) {
        this.runnable = thirdPartyLoginFailTask;
    }

    @Override
    public void onClick(View view) {
        // Each click builds a fresh tracker with no attributes and sends it at once.
        new LoginTracker("pub_passport_app_login_other_cancel_ck").send();
    }
}
