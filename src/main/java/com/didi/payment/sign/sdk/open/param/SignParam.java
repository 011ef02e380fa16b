/*
 * Serializable so it can travel in a Bundle, as SignWithUIFragment.newInstance stores it.
 * SignApiHolder.sign sends every field, with the token as signToken, which is null when
 * SignPresenter.startSign builds the param from its parts.
 */
package com.didi.payment.sign.sdk.open.param;

import java.io.Serializable;

/** What to sign: the pay channel, mode, type and extra; token continues a sign already started. */
public class SignParam implements Serializable {
    public final int channelId;
    public final int signMode;
    public final String signType;
    public final String extra;
    public final String token;

    public SignParam(int channelId, int signMode, String signType, String extra, String token) {
        this.channelId = channelId;
        this.signMode = signMode;
        this.signType = signType;
        this.extra = extra;
        this.token = token;
    }
}
