/*
 * Names the channel whose status querySignStatus asks the server for.
 */
package com.didi.payment.sign.sdk.open.param;

public class QuerySignStatusParam {
    public final int channelId;

    public QuerySignStatusParam(int channelId) {
        this.channelId = channelId;
    }
}
