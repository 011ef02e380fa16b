/*
 * Gives the location report code the app's toggle service by handing back ToggleService's own
 * single instance.
 */
package com.didi.sdk.business.api;

/**
 * The name the location report code uses for the app's toggle service.
 */
public final class ToggleServiceProvider {
    private ToggleServiceProvider() {
    }

    public static ToggleService getInstance() {
        return ToggleService.getInstance();
    }
}
