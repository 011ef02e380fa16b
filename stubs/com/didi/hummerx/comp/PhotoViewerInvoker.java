// Stand-in for the hummerx PhotoViewer component's native invoker: the name its JS class invokes.
package com.didi.hummerx.comp;

import com.didi.hummer.context.JsContext;

public class PhotoViewerInvoker implements JsContext.Invoker {
    @Override
    public String getName() {
        return "PhotoViewer";
    }
}
