/*
 * Holds a login page and its context and forwards state changes to the page. getThirdPartyToken
 * shows loading, sends the token's channel and token to LoginServer, and gives the result to a
 * TokenCallback. Both outcomes hide loading first. On success the one-key failure count is cleared
 * and the page gets the ticket; on failure ThirdPartyLoginFailTask is posted to the main looper.
 */
package com.didi.unifylogin.base.ninetyseventyoap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.unifylogin.base.net.LoginServer;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.view.contract.LoginBaseView;
import com.didi.unifylogin.onekey.OneKeyLoginHelper;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

/** A login page's presenter: the page's state, and signing in with a third party's token. */
public class LoginBasePresenter<V extends LoginBaseView> {
    final V view;
    final Context context;
    final String tag;
    /** The page, which carries the login scene from step to step. */
    final ThirdPartyLoginView messenger;

    public LoginBasePresenter(V view, Context context) {
        this.view = view;
        this.context = context;
        // The runtime subclass's simple name plus a space, so a subclass named Foo gives "Foo ".
        this.tag = getClass().getSimpleName() + " ";
        // The same object as view, seen through ThirdPartyLoginView, which LoginBaseView extends.
        this.messenger = view;
    }

    public void setState(LoginState state) {
        view.setState(state);
    }

    public void switchState(LoginState state) {
        view.switchState(state);
    }

    /** Signs in with the third party's token; a refusal runs ThirdPartyLoginFailTask on the main thread. */
    public void getThirdPartyToken(TokenResult tokenResult) {
        view.showLoading();
        LoginServer.thirdPartyLogin(tokenResult.getChannel(), tokenResult.getToken(), new TokenCallback(this, tokenResult));
    }

    static class TokenCallback implements RpcService.Callback<String> {
        final LoginBasePresenter<?> outer;
        final TokenResult tokenResult;

        TokenCallback(LoginBasePresenter<?> outer, TokenResult tokenResult) {
            this.outer = outer;
            this.tokenResult = tokenResult;
        }

        @Override
        public void onSuccess(String ticket) {
            outer.view.hideLoading();
            // Every successful sign-in resets the count, whether or not the token came from
            // one-key login.
            OneKeyLoginHelper.resetFailCount();
            outer.view.handleLoginSuccess(new BaseLoginSuccessResponse(ticket));
        }

        @Override
        public void onFailure(IOException e) {
            outer.view.hideLoading();
            new Handler(Looper.getMainLooper()).post(new ThirdPartyLoginFailTask(this));
        }
    }
}
