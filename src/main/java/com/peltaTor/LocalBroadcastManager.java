package com.peltaTor;

import android.content.Context;
import android.content.Intent;

/**
 * Broadcasts that stay inside the app (the push receiver to the message centre), through the
 * support library's local broadcast manager.
 */
public class LocalBroadcastManager {
    private final android.support.v4.content.LocalBroadcastManager manager;

    private LocalBroadcastManager(Context context) {
        manager = android.support.v4.content.LocalBroadcastManager.getInstance(context);
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return new LocalBroadcastManager(context);
    }

    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }
}
