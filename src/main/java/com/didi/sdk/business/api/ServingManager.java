/*
 * Asks the order server for the orders still in service and hands the parsed list to the order
 * manager. Both outcomes end in the callback: a response sets the orders, and an error only logs.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.business.api.serving.OrderServingService;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.google.gson.reflect.TypeToken;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.Collections;
import java.util.List;

/**
 * The driver's serving state: the orders the order server still has in service.
 */
public class ServingManager {
    private static final ServingManager INSTANCE = new ServingManager();

    public static ServingManager getInstance() {
        return INSTANCE;
    }

    /** Reloads the orders in service into the order manager. */
    public void refreshState() {
        // The anonymous TypeToken subclass keeps List<NOrderInfo> at run time, which a plain class
        // literal cannot carry because of erasure.
        NetRequestManager.getInstance().sendRequest("order/serving", Collections.emptyMap(),
                new TypeToken<List<NOrderInfo>>() { }.getType(), new NetRequestCallback<List<NOrderInfo>>() {
                    @Override
                    public void onReceiveResponse(String id, List<NOrderInfo> orders) {
                        // The parsed list goes to setOrders as it came, null included.
                        OrderServingService.getInstance().getOrderManager().setOrders(orders);
                    }

                    @Override
                    public void onReceiveError(String id, BaseNetResponse response) {
                        // On error the order manager is not touched here; only a log line is
                        // written.
                        LogService.getInstance().info("ServingManager", "serving state not refreshed: " + response.errmsg);
                    }
                });
    }
}
