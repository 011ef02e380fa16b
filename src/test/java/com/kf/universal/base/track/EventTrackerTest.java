/*
 * Checks that EventTracker.trackEvent merges the params held in PayParamsStore into an event's
 * attributes before sending it to Omega. bid goes in as business_id, oid as order_id, orderStatus
 * as order_status, carLevel as carlevel, and source as source, while the caller's other entries
 * are kept. Without stored params the caller's map goes out unchanged, and the overload without a
 * map sends no attributes.
 */
package com.kf.universal.base.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.kf.universal.open.param.UniversalPayParams;

import org.junit.After;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class EventTrackerTest {

    @After
    public void tearDown() {
        // The store is a global singleton, so it is cleared to keep the second test running
        // without params.
        PayParamsStore.INSTANCE.setPayParams(null);
    }

    private static Event lastEvent() {
        // Omega.sentEvents() accumulates across tests, so only its last element belongs to the
        // call just made.
        return Omega.sentEvents().get(Omega.sentEvents().size() - 1);
    }

    @Test
    public void storedPayParamsGoWithTheEvent() {
        UniversalPayParams params = new UniversalPayParams();
        params.bid = 260;
        params.oid = "o1";
        params.orderStatus = 3;
        params.carLevel = "600";
        params.source = 5;
        PayParamsStore.INSTANCE.setPayParams(params);
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", "caller");
        map.put("page", "pay");

        EventTracker.trackEvent("kf_pay_sw", map);

        Event event = lastEvent();
        assertEquals("kf_pay_sw", event.getName());
        // The caller's "caller" order_id is overwritten by the stored oid.
        assertEquals(Map.of("business_id", 260, "order_id", "o1", "order_status", 3, "carlevel", "600",
                "source", 5, "page", "pay"), event.getAllAttrs());

        // The store holds this very object, so changing it afterwards affects the next event: with
        // isPrepay true, source is sent as 1 instead of 5.
        params.isPrepay = true;
        EventTracker.trackEvent("kf_pay_ck");
        assertEquals(1, lastEvent().getAllAttrs().get("source"));
    }

    @Test
    public void withoutPayParamsTheMapGoesUnchanged() {
        EventTracker.trackEvent("kf_pay_sw", new HashMap<>(Map.of("page", "pay")));
        assertEquals(Map.of("page", "pay"), lastEvent().getAllAttrs());

        EventTracker.trackEvent("kf_pay_ck");
        // The map-less overload sends an empty attribute map when no params are stored.
        assertTrue(lastEvent().getAllAttrs().isEmpty());
    }
}
