/*
 * An immutable value: the constructor sets channel, token and oneKey once, and the getters only
 * return them. LoginBasePresenter passes the channel and the token to LoginServer unchanged.
 */
package com.didi.unifylogin.base.ninetyseventyoap;

/** A third party's login token: its channel, and whether it came from one-key login. */
public class TokenResult {
    private final String channel;
    private final String token;
    private final boolean oneKey;

    public TokenResult(String channel, String token, boolean oneKey) {
        this.channel = channel;
        this.token = token;
        this.oneKey = oneKey;
    }

    public String getChannel() {
        return channel;
    }

    public String getToken() {
        return token;
    }

    public boolean isOneKey() {
        return oneKey;
    }
}
