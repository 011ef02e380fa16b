/*
 * Empty event type that the subscriber index routes to needRestart.
 */
package com.didi.map.sdk.assistant.event;

public class RestartEvent {
}
