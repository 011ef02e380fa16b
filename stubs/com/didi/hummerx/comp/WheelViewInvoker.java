// Stand-in for the hummerx WheelView component's native invoker: the name its JS class invokes.
package com.didi.hummerx.comp;

import com.didi.hummer.context.JsContext;

public class WheelViewInvoker implements JsContext.Invoker {
    @Override
    public String getName() {
        return "WheelView";
    }
}
