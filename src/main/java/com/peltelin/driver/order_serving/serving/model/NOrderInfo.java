/*
 * Order fields the app reads, mapped by Gson from the server's keys.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;

/**
 * An order in service, as the order server sends it.
 */
public class NOrderInfo {
    @SerializedName("oid")
    public String mOrderId;

    @SerializedName("to_lat")
    public double mToLat;

    @SerializedName("to_lng")
    public double mToLng;

    /** The order taken next in series, if any. */
    @SerializedName("serial_oid")
    public String serialOid;

    @SerializedName("is_multi_order")
    public int mIsMultiOrder;

    /**
     * True only for exactly 1; 0, 2 or a missing key, which leaves the int at 0, all give false.
     */
    public boolean isMultiOrder() {
        return mIsMultiOrder == 1;
    }
}
