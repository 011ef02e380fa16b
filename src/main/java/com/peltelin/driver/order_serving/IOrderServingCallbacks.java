/*
 * Callbacks that ServingUtil.finishOrder reports through: onTravelEnd after the server answers,
 * with a model that may be null, or onOrderEndFail with the error response.
 */
package com.peltelin.driver.order_serving;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderFinishResponse;

/**
 * Callbacks of the order serving requests.
 */
public interface IOrderServingCallbacks {

    /** The answer of ending a trip. */
    interface ITripEndCallback {
        void onTravelEnd(NOrderFinishResponse model);

        void onOrderEndFail(BaseNetResponse nBaseResponse);
    }
}
