/*
 * Gives EventBus a prebuilt list of subscriber methods for AssistantEventSubscriber, so EventBus
 * need not scan that class by reflection. ActionEvent posts go to actionExecuteResult and
 * RestartEvent posts go to needRestart. The static block fills the map once, at class load, and
 * getSubscriberInfo only reads it.
 */
package com.didi.map.sdk.assistant.event;

import com.didi.map.sdk.assistant.AssistantEventSubscriber;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventSubscriberIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INFOS = new HashMap<>();

    static {
        // The true flag tells EventBus to also look at the subscriber's superclasses for
        // subscriber methods.
        register(new SimpleSubscriberInfo(AssistantEventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("actionExecuteResult", ActionEvent.class),
                new SubscriberMethodInfo("needRestart", RestartEvent.class)
        }));
    }

    private static void register(SubscriberInfo info) {
        // Entries are keyed by subscriber class, so registering the same class again replaces the
        // earlier entry.
        SUBSCRIBER_INFOS.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Any class not registered here yields null.
        SubscriberInfo info = SUBSCRIBER_INFOS.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
