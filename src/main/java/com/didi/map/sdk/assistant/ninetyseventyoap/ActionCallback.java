/*
 * Single-method callback through which an ActionResult is delivered.
 */
package com.didi.map.sdk.assistant.ninetyseventyoap;

import com.didi.map.sdk.assistant.net.action.ActionResult;

public interface ActionCallback {
    void onResult(ActionResult result);
}
