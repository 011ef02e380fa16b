/*
 * SignPresenter.switchAutoPay parses its answer as this bare type.
 */
package com.didi.payment.sign.server.bean;

/** A pay-sign server answer: errNo 0 is success, errMsg the server's message. */
public class BaseResponse {
    public int errNo;
    public String errMsg;
}
