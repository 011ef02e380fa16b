/*
 * Static slot for one HeaderProvider; getModule returns null until setModule runs, and each set
 * replaces it.
 */
package com.kf.universal.base.holder;

import com.kf.universal.base.provider.api.HeaderProvider;

public class AppModuleHolder {
    private static HeaderProvider module;

    public static HeaderProvider getModule() {
        return module;
    }

    public static void setModule(HeaderProvider m) {
        module = m;
    }
}
