/*
 * Abstract face whose getInstance returns the carstatus package's implementation, so
 * OnlineStatusTimer and ServiceHub reach it through this type. The fully qualified name is needed
 * because both classes share the simple name.
 */
package com.didi.sdk.business.api;

/**
 * The car status as the other modules see it; com.didi.sdk.business.carstatus.CarStatusManager is
 * its one implementation.
 */
public abstract class CarStatusManager {

    public static CarStatusManager getInstance() {
        return com.didi.sdk.business.carstatus.CarStatusManager.getInstance();
    }

    /** Reads the online state from the server and applies it. */
    public abstract void refresh();

    /** Switches online or offline on behalf of the activity that last asked to switch. */
    public abstract void setOnline(boolean online);
}
