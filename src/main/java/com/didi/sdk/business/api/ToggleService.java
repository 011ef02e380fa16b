/*
 * Each call asks Apollo for the named toggle, through one shared instance; nothing is cached here.
 */
package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * The app's toggle service: answers every toggle from the toggle SDK.
 */
public class ToggleService {
    private static final ToggleService INSTANCE = new ToggleService();

    public static ToggleService getInstance() {
        return INSTANCE;
    }

    public IToggle getToggle(String name) {
        return Apollo.getToggle(name);
    }
}
