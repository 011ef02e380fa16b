/*
 * Answer that ServingUtil.finishOrder passes to onTravelEnd; the answer itself, and so data, may
 * be null.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The order server's answer to ending an order.
 */
public class NOrderFinishResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        public String oid;
    }
}
