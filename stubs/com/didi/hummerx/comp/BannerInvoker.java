// Stand-in for the hummerx Banner component's native invoker: the name its JS class invokes.
package com.didi.hummerx.comp;

import com.didi.hummer.context.JsContext;

public class BannerInvoker implements JsContext.Invoker {
    @Override
    public String getName() {
        return "Banner";
    }
}
