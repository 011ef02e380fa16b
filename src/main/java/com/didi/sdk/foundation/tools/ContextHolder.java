/*
 * Package-private access to the app context from ContextProviderService, looked up on every call
 * with nothing stored here.
 */
package com.didi.sdk.foundation.tools;

import android.content.Context;

import com.didi.sdk.business.api.ContextProviderService;

/**
 * The app context for the foundation tools, from ContextProviderService.
 */
final class ContextHolder {

    static Context getContext() {
        return ContextProviderService.getInstance().getContext();
    }

    private ContextHolder() {
    }
}
