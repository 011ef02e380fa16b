/*
 * Keeps one listener per app id in a static concurrent map and forwards events raised for that app
 * to it; OmegaEventTracker calls dispatchEvent before each analytics report.
 */
package com.didi.mait.sdk.tracking;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventDispatcher {

    private static Map<String, EventListener> mListeners = new ConcurrentHashMap<>();

    public interface EventListener {
        /**
         * dispatch sdk event
         */
        void onEvent(String eventName, Map<String, Object> data);
    }

    /**
     * register event listener
     */
    public static void registerListener(String appId, EventListener listener) {
        // The first listener registered for an app id stays; later ones and null listeners are
        // ignored.
        if (!mListeners.containsKey(appId) && listener != null) {
            mListeners.put(appId, listener);
        }
    }

    public static void dispatchEvent(String appId, String eventName, Map<String, Object> data) {
        EventListener eventListener = mListeners.get(appId);
        if (eventListener != null) {
            eventListener.onEvent(eventName, data);
        }
    }
}
