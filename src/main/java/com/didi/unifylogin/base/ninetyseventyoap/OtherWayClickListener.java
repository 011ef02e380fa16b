/*
 * Handles the "other way" button in the one-key failure dialog by sending a tracking event and
 * moving the shared login flow to phone-number input.
 */
package com.didi.unifylogin.base.ninetyseventyoap;

import android.view.View;

import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.LoginTracker;

class OtherWayClickListener implements View.OnClickListener {
    final ThirdPartyLoginFailTask runnable;

    OtherWayClickListener(ThirdPartyLoginFailTask thirdPartyLoginFailTask) {
        this.runnable = thirdPartyLoginFailTask;
    }

    @Override
    public void onClick(View view) {
        new LoginTracker("pub_passport_app_login_other_next_ck").send();
        this.runnable.tokenCallback.outer.switchState(LoginState.STATE_INPUT_PHONE);
    }
}
