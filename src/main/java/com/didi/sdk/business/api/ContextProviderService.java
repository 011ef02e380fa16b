/*
 * Reads the process's Application from ActivityThread on each call rather than storing it, through
 * one shared instance. ActivityThread is a hidden platform class.
 */
package com.didi.sdk.business.api;

import android.app.ActivityThread;
import android.content.Context;

/**
 * Gives the SDK modules the host app's context: the application the process runs, as the
 * platform records it from the process's start, so it is there before and without any activity.
 */
public class ContextProviderService {
    private static final ContextProviderService INSTANCE = new ContextProviderService();

    public static ContextProviderService getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return ActivityThread.currentApplication();
    }
}
