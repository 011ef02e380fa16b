package com.didi.map.sdk.assistant.net.action;

/**
 * The result of an action the assistant executed, handed on in an ActionEvent to ActionCallback.
 */
public class ActionResult {
}
