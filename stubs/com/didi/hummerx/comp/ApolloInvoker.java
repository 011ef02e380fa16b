// Stand-in for the hummerx Apollo component's native invoker: the name its JS class invokes.
package com.didi.hummerx.comp;

import com.didi.hummer.context.JsContext;

public class ApolloInvoker implements JsContext.Invoker {
    @Override
    public String getName() {
        return "Apollo";
    }
}
