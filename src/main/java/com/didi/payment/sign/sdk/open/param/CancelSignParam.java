/*
 * Names the channel whose sign cancelSign asks the server to cancel.
 */
package com.didi.payment.sign.sdk.open.param;

public class CancelSignParam {
    public final int channelId;

    public CancelSignParam(int channelId) {
        this.channelId = channelId;
    }
}
