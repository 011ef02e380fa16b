/*
 * Pairs an ActionResult with an int state that the constructor sets; the three constants supply
 * the states 1, 2 and 3.
 */
package com.didi.map.sdk.assistant.event;

import com.didi.map.sdk.assistant.net.action.ActionResult;

public class ActionEvent {
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;

    public ActionEvent(ActionResult result, int state) {
        this.result = result;
        this.state = state;
    }

    public ActionResult result;
    public int state;
}
