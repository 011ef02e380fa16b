/*
 * Turns two bus events into calls: an ActionEvent's result goes to the ActionCallback, and any
 * RestartEvent runs the restarter whatever it carries.
 */
package com.didi.map.sdk.assistant;

import com.didi.map.sdk.assistant.event.ActionEvent;
import com.didi.map.sdk.assistant.event.RestartEvent;
import com.didi.map.sdk.assistant.ninetyseventyoap.ActionCallback;

/**
 * The assistant's subscriber on an EventBus built with EventSubscriberIndex, which names its two
 * handlers, so they carry no annotation.
 */
public class AssistantEventSubscriber {
    private final ActionCallback actionCallback;
    private final Runnable restarter;

    public AssistantEventSubscriber(ActionCallback actionCallback, Runnable restarter) {
        // Both collaborators are kept for the subscriber's whole life and called on each matching
        // event; renaming a handler means renaming it in EventSubscriberIndex too.
        this.actionCallback = actionCallback;
        this.restarter = restarter;
    }

    /**
     * Hands the executed action's result to the assistant.
     */
    public void actionExecuteResult(ActionEvent event) {
        actionCallback.onResult(event.result);
    }

    /**
     * Asks the assistant to restart.
     */
    public void needRestart(RestartEvent event) {
        restarter.run();
    }
}
