// Stand-in for the hummerx KopHttpClient component's native invoker: the name its JS class invokes.
package com.didi.hummerx.comp;

import com.didi.hummer.context.JsContext;

public class KopHttpClientInvoker implements JsContext.Invoker {
    @Override
    public String getName() {
        return "KopHttpClient";
    }
}
