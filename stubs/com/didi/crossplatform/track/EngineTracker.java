// Stand-in for the cross-platform tracker: each indicator or item becomes one analytics event
// ("cross_platform_track") through the Omega stand-in, with the engine's name, app id and version.
package com.didi.crossplatform.track;

import com.didi.crossplatform.track.model.EngineInfo;
import com.didi.crossplatform.track.model.EngineItem;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

public class EngineTracker {
    public static final String EVENT_NAME = "cross_platform_track";

    private final EngineInfo engine;

    public EngineTracker(EngineInfo engine) {
        this.engine = engine;
    }

    public void trackIndicator(EngineItem.CommonIndicator indicator, boolean success, String errorCode, long duration) {
        EngineItem item = new EngineItem();
        item.name = indicator.name();
        item.success = success;
        item.errorCode = errorCode;
        item.duration = duration;
        trackItem(item);
    }

    public void trackItem(EngineItem item) {
        Event event = Omega.newEvent(EVENT_NAME);
        event.putAttr("engine_name", engine.engineName);
        event.putAttr("app_id", engine.appId);
        event.putAttr("engine_version", engine.engineVersion);
        event.putAttr("name", item.name);
        event.putAttr("url", item.url);
        event.putAttr("success", item.success);
        event.putAttr("error_code", item.errorCode);
        event.putAttr("duration", item.duration);
        Omega.trackEvent(event);
    }
}
