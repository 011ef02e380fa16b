// Stand-in for the hummerx ImagePicker component's native invoker: the name its JS class invokes.
package com.didi.hummerx.comp;

import com.didi.hummer.context.JsContext;

public class ImagePickerInvoker implements JsContext.Invoker {
    @Override
    public String getName() {
        return "ImagePicker";
    }
}
