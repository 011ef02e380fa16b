/*
 * Answer of ServingUtil.getOrderFinalDetail, which DetourDialogFragment requests once its view is
 * created; playTxt sits under data.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The order server's final detail of a trip.
 */
public class NTripDetailResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        /** What to tell the driver about the trip, if anything. */
        @SerializedName("play_txt")
        public String playTxt;
    }
}
