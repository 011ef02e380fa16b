// Stand-in for the analytics SDK's entry point (OmegaSDK): each call becomes one recorded Omega event.
package com.didichuxing.omega.sdk.init;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.Map;

public final class OmegaSDK {
    private OmegaSDK() {
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        Event event = Omega.newEvent(eventId);
        event.putAllAttrs(attrs);
        Omega.trackEvent(event);
    }

    public static void trackEvent(String eventId, String label, Map<String, ?> attrs) {
        Event event = Omega.newEvent(eventId);
        event.putAttr("label", label);
        event.putAllAttrs(attrs);
        Omega.trackEvent(event);
    }
}
