/*
 * Keeps one shared TrackerManager that finds TrackerService implementations through
 * ServiceProvider and forwards track calls to one of them. When no implementation is found, track
 * does nothing.
 */
package com.didi.map.sdk.assistant.ninetysevenrzorsmud;

import com.didichuxing.foundation.spi.ServiceProvider;

import java.util.Iterator;

public class TrackerManager {
    private TrackerService service;

    private TrackerManager() {
        Iterator<TrackerService> iterator = ServiceProvider.load(TrackerService.class).iterator();

        // 保留最后一个实现
        while (iterator.hasNext()) {
            // Each pass overwrites the field, so when there are several implementations, only the
            // last one yielded is kept.
            service = iterator.next();
        }
    }

    public static TrackerManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private static final class InstanceHolder {
        /**
         * Built on the first getInstance call, when the holder class is initialised.
         */
        private static TrackerManager INSTANCE = new TrackerManager();

        public static TrackerManager getInstance() {
            return INSTANCE;
        }

    }

    public void track(String event, String params) {
        if (service != null) {
            service.track(event, params);
        }
    }
}
