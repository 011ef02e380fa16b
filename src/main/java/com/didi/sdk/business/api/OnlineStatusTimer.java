/*
 * Only one refresh is ever pending, because setTimeout removes the pending one before posting. For
 * example, setTimeout(5000) and then setTimeout(1000) leave a single refresh after 1000 ms.
 */
package com.didi.sdk.business.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Polls the online state: each timeout ends in a car status refresh, which sets the next one.
 */
public class OnlineStatusTimer {
    private static final OnlineStatusTimer INSTANCE = new OnlineStatusTimer();

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Kept as one instance so removeCallbacks can find and drop the pending post.
     */
    private final Runnable refresh = () -> CarStatusManager.getInstance().refresh();

    public static OnlineStatusTimer getInstance() {
        return INSTANCE;
    }

    public void setTimeout(int millis) {
        handler.removeCallbacks(refresh);
        handler.postDelayed(refresh, millis);
    }
}
