/*
 * Tracks, in static weak references, the last resumed activity and the last created or resumed
 * context. Code outside an activity can reach them without keeping them alive.
 */
package com.didi.sdk.business.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

/**
 * The app's base activity: keeps the activity on top (the last resumed one) and the current
 * context (the last created one), for code that runs outside an activity.
 */
public class BaseRawActivity extends FragmentActivity {
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);
    private static WeakReference<Context> currentContext = new WeakReference<>(null);

    public static Activity getTopActivity() {
        return topActivity.get();
    }

    public static Context getCurrentContext() {
        return currentContext.get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentContext = new WeakReference<>(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume updates both references, so returning to an older activity makes it current
        // again.
        topActivity = new WeakReference<>(this);
        currentContext = new WeakReference<>(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the activity still marked as top clears that reference, so destroying a background
        // activity leaves the newer top alone. currentContext is never cleared here; it reads null
        // once its activity is garbage-collected.
        if (topActivity.get() == this) {
            topActivity = new WeakReference<>(null);
        }
    }
}
