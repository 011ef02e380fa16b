/*
 * SignPresenter stores it from the signinfo answer; retrySign reads its dialogMsg.
 */
package com.didi.payment.sign.server.bean;

/** What the server says about signing a channel; errNo 0 when it can be signed. */
public class SignInfo extends BaseResponse {
    public int channelId;
    public String dialogMsg;
}
