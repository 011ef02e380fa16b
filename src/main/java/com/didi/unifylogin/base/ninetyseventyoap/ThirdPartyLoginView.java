/*
 * Contract a third-party login screen fulfils for its presenter. It covers showing loading, login
 * state and scene, an error count, and handing over a successful login response.
 */
package com.didi.unifylogin.base.ninetyseventyoap;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.utils.LoginState;

public interface ThirdPartyLoginView {
    void hideLoading();

    void reset();

    void setState(LoginState loginState);

    LoginScene getScene();

    int getErrorCount();

    void showLoading();

    void setScene(LoginScene loginScene);

    void handleLoginSuccess(BaseLoginSuccessResponse baseLoginSuccessResponse);

    void switchState(LoginState loginState);
}
