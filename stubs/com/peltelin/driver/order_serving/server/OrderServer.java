// Stand-in for the order serving server: keeps the driver's orders (a run or a test puts them with
// putOrder, fields as the server sends them, "oid" naming each) and answers the driver server's
// (DriverServer) order paths from them: the orders in service, cancel, finish and trip detail.
package com.peltelin.driver.order_serving.server;

import com.google.gson.JsonObject;
import com.peltelin.driver.server.DriverServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OrderServer {
    public static final int STATUS_SERVING = 4;
    public static final int STATUS_FINISHED = 5;
    public static final int STATUS_CANCELED = 6;
    public static final int ERRNO_NO_ORDER = 1001;
    public static final int ERRNO_NOT_SERVING = 1002;

    private static final Map<String, Map<String, Object>> ORDERS = new ConcurrentHashMap<>();

    private OrderServer() {
    }

    /** Puts an order in service, replacing one with the same oid, and opens the order paths. */
    public static void putOrder(Map<String, ?> order) {
        Map<String, Object> stored = new ConcurrentHashMap<>(order);
        stored.put("status", STATUS_SERVING);
        ORDERS.put(String.valueOf(order.get("oid")), stored);
        DriverServer.route("order/serving", params -> {
            List<Map<String, Object>> serving = new ArrayList<>();
            for (Map<String, Object> o : ORDERS.values()) {
                if (o.get("status").equals(STATUS_SERVING)) {
                    serving.add(o);
                }
            }
            return serving;
        });
        DriverServer.route("order/cancel", params -> {
            Map<String, Object> o = serving(params);
            o.put("status", STATUS_CANCELED);
            if (params.has("reason")) {
                o.put("cancel_reason", params.get("reason").getAsString());
            }
            return null;
        });
        DriverServer.route("order/finish", params -> {
            serving(params).put("status", STATUS_FINISHED);
            Map<String, Object> data = new HashMap<>();
            data.put("oid", params.get("oid").getAsString());
            return data;
        });
        DriverServer.route("order/trip_detail", OrderServer::order);
    }

    public static int status(String oid) {
        return (Integer) ORDERS.get(oid).get("status");
    }

    public static void clear() {
        ORDERS.clear();
    }

    private static Map<String, Object> order(JsonObject params) {
        String oid = params.has("oid") ? params.get("oid").getAsString() : null;
        Map<String, Object> order = oid == null ? null : ORDERS.get(oid);
        if (order == null) {
            throw new DriverServer.Failure(ERRNO_NO_ORDER, "order " + oid + " not found");
        }
        return order;
    }

    private static Map<String, Object> serving(JsonObject params) {
        Map<String, Object> order = order(params);
        if (!order.get("status").equals(STATUS_SERVING)) {
            throw new DriverServer.Failure(ERRNO_NOT_SERVING, "order " + order.get("oid") + " is no longer in service");
        }
        return order;
    }
}
