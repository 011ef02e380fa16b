// Stand-in for the analytics SDK (Omega): records each event it is given, so that a run can read
// what was sent, and logs it.
package com.didichuxing.omega.sdk;

import com.didichuxing.omega.sdk.common.record.Event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

public final class Omega {
    private static final Logger LOG = Logger.getLogger("Omega");
    private static final List<Event> SENT = new CopyOnWriteArrayList<>();

    private Omega() {
    }

    public static Event newEvent(String name) {
        return new Event(name);
    }

    public static void trackEvent(Event event) {
        SENT.add(event);
        LOG.info("trackEvent " + event);
    }

    /** Every event sent so far, oldest first. */
    public static List<Event> sentEvents() {
        return SENT;
    }
}
