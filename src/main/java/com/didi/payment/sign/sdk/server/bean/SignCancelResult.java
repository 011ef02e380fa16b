/*
 * A data holder with one public field that stays null unless set.
 */
package com.didi.payment.sign.sdk.server.bean;

/** A cancelled sign: the survey page asking why, when the server has one. */
public class SignCancelResult {
    public String unsignSrveyUrl;
}
