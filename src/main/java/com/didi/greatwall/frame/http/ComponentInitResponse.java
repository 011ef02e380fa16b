/*
 * Both maps start empty, so an answer that omits one leaves an empty map rather than null, since
 * Gson builds the object with its no-argument constructor.
 */
package com.didi.greatwall.frame.http;

import java.util.HashMap;
import java.util.Map;

/** The answer to a component's init: texts to show (busiMsg) and the component's params. */
public class ComponentInitResponse extends BaseData {
    public Map<String, Object> busiMsg = new HashMap<>();
    public Map<String, Object> compParams = new HashMap<>();
}
