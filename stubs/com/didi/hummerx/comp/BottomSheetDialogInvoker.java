// Stand-in for the hummerx BottomSheetDialog component's native invoker: the name its JS class invokes.
package com.didi.hummerx.comp;

import com.didi.hummer.context.JsContext;

public class BottomSheetDialogInvoker implements JsContext.Invoker {
    @Override
    public String getName() {
        return "BottomSheetDialog";
    }
}
