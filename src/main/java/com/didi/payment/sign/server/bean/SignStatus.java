/*
 * SignApiHolder parses sign, cancel and status answers alike as this type.
 */
package com.didi.payment.sign.server.bean;

/** A channel's sign status: status 1 when signed; token names a sign waiting for the user's confirmation. */
public class SignStatus extends BaseResponse {
    public int status;
    public String token;
    public AutoPayInfo autoPayInfo;
}
