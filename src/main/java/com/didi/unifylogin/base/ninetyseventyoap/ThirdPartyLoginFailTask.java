/*
 * Runs when fetching a third-party login token fails. It shows a failure message, raises the
 * shared one-key failure count, and logs the scene. Then it picks one outcome: go to phone
 * binding, offer a dialog to log in another way, or show the token error. The view, the context
 * and the state switch are all reached through the callback's outer presenter, which the dialog
 * listeners also reach through this task.
 */
package com.didi.unifylogin.base.ninetyseventyoap;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginToggleConfig;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.onekey.OneKeyLoginHelper;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.LoginLog;
import com.didi.unifylogin.utils.LoginTracker;

class ThirdPartyLoginFailTask implements Runnable {
    final LoginBasePresenter.TokenCallback tokenCallback;

    ThirdPartyLoginFailTask(LoginBasePresenter.TokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }

    @Override
    public void run() {
        this.tokenCallback.outer.view.showInfo(this.tokenCallback.outer.context.getString(R.string.login_unify_login_fail));
        // This runs before the check below, so the count read there already includes this failure.
        OneKeyLoginHelper.increaseFailCount();
        LoginLog.log(this.tokenCallback.outer.tag + "getThirdPartyToken() onFailure :" + (this.tokenCallback.outer.messenger != null ? this.tokenCallback.outer.messenger.getScene().getValue() : null) + "  " + this.tokenCallback.tokenResult.isOneKey());
        // The bind scene returns here, so it gets neither the dialog nor the error at the end. The
        // messenger is null-checked because the log line above also allows it to be null.
        if (this.tokenCallback.outer.messenger != null && this.tokenCallback.outer.messenger.getScene() == LoginScene.SCENE_THIRD_ONE_BIND_LOGIN && this.tokenCallback.tokenResult.isOneKey()) {
            this.tokenCallback.outer.view.showError(R.string.login_unify_onekey_get_token_error);
            new LoginTracker("pub_authorized_login_oauth_fail_sw").send();
            this.tokenCallback.outer.switchState(LoginState.STATE_BIND_THIRD_PHONE);
            return;
        }
        if (this.tokenCallback.tokenResult.isOneKey() && OneKeyLoginHelper.isEnabled()) {
            int failCount = OneKeyLoginHelper.getFailCount();
            // after repeated one-key failures, offer another way to log in
            if (failCount > 2 && LoginToggleConfig.isOtherWayDialogEnabled()) {
                // equals is called on the literal, so a null channel gives 1 and only "oneKeyCL"
                // gives 2.
                int tokenFrom = !"oneKeyCL".equals(this.tokenCallback.tokenResult.getChannel()) ? 1 : 2;
                new LoginTracker("pub_passport_app_login_other_sw").add("token_from", Integer.valueOf(tokenFrom)).send();
                this.tokenCallback.outer.view.showDialog(this.tokenCallback.outer.context.getString(R.string.login_unify_login_authorize_failed), this.tokenCallback.outer.context.getString(R.string.login_unify_login_with_other_way), this.tokenCallback.outer.context.getString(R.string.login_unify_third_hint), this.tokenCallback.outer.context.getString(R.string.login_unify_third_party_cancel_btn), new OtherWayClickListener(this), new CancelClickListener(this));
                return;
            }
        }
        // Reached when the token is not one-key, one-key login is disabled, the count is 2 or
        // less, or the dialog toggle is off.
        this.tokenCallback.outer.view.showError(R.string.login_unify_onekey_get_token_error);
    }
}
