// Stand-in for the sign-in server: a third-party login is answered with a ticket made from its
// channel and token, and refused without a token or while a test's own call (setFailing) says so.
package com.didi.unifylogin.base.net;

import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

public final class LoginServer {
    private static volatile boolean failing;

    private LoginServer() {
    }

    public static void setFailing(boolean fail) {
        failing = fail;
    }

    public static void thirdPartyLogin(String channel, String token, RpcService.Callback<String> callback) {
        if (failing || token == null || token.isEmpty()) {
            callback.onFailure(new IOException("third-party login refused"));
        } else {
            callback.onSuccess("ticket-" + channel + "-" + token);
        }
    }
}
