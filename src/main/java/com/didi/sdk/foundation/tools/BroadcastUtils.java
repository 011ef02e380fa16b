/*
 * Registers, unregisters and sends broadcasts through the ContextHolder context, keeping both
 * directions within this app: receivers are not exported where the platform allows it, and sent
 * intents name this package.
 */
package com.didi.sdk.foundation.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import kotlin.jvm.functions.Function1;

/**
 * The app's own broadcasts: sent to and received by this app only.
 */
public final class BroadcastUtils {

    private BroadcastUtils() {
    }

    public static void registerReceiver(BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        Context context = ContextHolder.getContext();
        // The export flag exists from TIRAMISU on; RECEIVER_NOT_EXPORTED keeps other apps'
        // broadcasts from reaching the receiver, while older versions take the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        ContextHolder.getContext().unregisterReceiver(receiver);
    }

    /** Sends the action, with the extras the builder puts on the intent it is given. */
    public static void sendBroadcast(String action, Function1<Intent, Intent> builder) {
        Context context = ContextHolder.getContext();
        // The builder's return value is what gets sent, so it must return the intent it was given;
        // putExtra returns that same intent.
        context.sendBroadcast(builder.invoke(new Intent(action).setPackage(context.getPackageName())));
    }
}
