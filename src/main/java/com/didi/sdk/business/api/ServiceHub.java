/*
 * The action is turned into a boolean before the post: ONLINE means online, while OFFLINE or a
 * null action means offline. The post goes to the main looper even when called from it.
 */
package com.didi.sdk.business.api;

import android.os.Handler;
import android.os.Looper;

/**
 * The modules' hub for the online switch: an online action set here is carried out next on the
 * main thread, once its caller is done.
 */
public class ServiceHub {
    private static final ServiceHub INSTANCE = new ServiceHub();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ServiceHub getInstance() {
        return INSTANCE;
    }

    public void setOnlineAction(OnlineStateServiceProvider.OnlineActionType action) {
        boolean online = action == OnlineStateServiceProvider.OnlineActionType.ONLINE;
        handler.post(() -> CarStatusManager.getInstance().setOnline(online));
    }
}
