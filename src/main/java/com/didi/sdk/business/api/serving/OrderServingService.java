/*
 * Keeps the orders being served in one shared OrderManager, keyed by order id. setOrders replaces
 * the whole set, findOrder looks one up, and removeOrder drops one or all. Every OrderManager
 * method locks the manager, so reads and replacements from different threads do not interleave.
 */
package com.didi.sdk.business.api.serving;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The orders the driver is serving.
 */
public class OrderServingService {
    private static final OrderServingService INSTANCE = new OrderServingService();

    private final OrderManager orderManager = new OrderManager();

    public static OrderServingService getInstance() {
        return INSTANCE;
    }

    public OrderManager getOrderManager() {
        return orderManager;
    }

    /** The orders in service, by order id. */
    public static final class OrderManager {
        private final Map<String, NOrderInfo> orders = new HashMap<>();

        public synchronized NOrderInfo findOrder(String oid) {
            return orders.get(oid);
        }

        /**
         * If two orders share the same mOrderId, only the later one is kept.
         */
        public synchronized void setOrders(List<NOrderInfo> serving) {
            orders.clear();
            for (NOrderInfo order : serving) {
                orders.put(order.mOrderId, order);
            }
        }

        /** Drops the order, or every order when oid is null. */
        public synchronized void removeOrder(String oid) {
            if (oid == null) {
                orders.clear();
            } else {
                orders.remove(oid);
            }
        }
    }
}
