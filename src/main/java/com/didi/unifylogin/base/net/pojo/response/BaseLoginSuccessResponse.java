/*
 * An immutable holder for the ticket; TokenCallback builds one from the sign-in answer.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class BaseLoginSuccessResponse {
    /** The sign-in server's ticket for the logged-in user. */
    public final String ticket;

    public BaseLoginSuccessResponse(String ticket) {
        this.ticket = ticket;
    }
}
