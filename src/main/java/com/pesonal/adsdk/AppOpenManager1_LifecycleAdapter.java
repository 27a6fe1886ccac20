/*
 * Passes process lifecycle events to AppOpenManager1, where only ON_START reaches onStart. Calls
 * meant for any event return at once and all other events are ignored.
 */
package com.pesonal.adsdk;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Dispatches process lifecycle events to AppOpenManager1.
 */
public class AppOpenManager1_LifecycleAdapter implements GeneratedAdapter {

    final AppOpenManager1 mReceiver;

    AppOpenManager1_LifecycleAdapter(AppOpenManager1 receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The receiver has no any-event handler, so nothing is done here.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Without a logger the call goes ahead; with one, approveCall decides whether onStart
            // runs.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
    }
}
