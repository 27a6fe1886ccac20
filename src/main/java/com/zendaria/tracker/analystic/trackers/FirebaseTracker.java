package com.zendaria.tracker.analystic.trackers;

import android.content.Context;
import android.util.Log;

import com.zendaria.tracker.analystic.Event;

import javax.inject.Inject;

/**
 * Takes every event the manager tracks, the same way as FacebookTracker, and posts it to the
 * Firebase log.
 */
public class FirebaseTracker extends FacebookTracker {

    @Inject
    public FirebaseTracker(AnalyticsManager analytics, Context context) {
        super(analytics, context);
    }

    @Override
    public void postEvent(Event event) {
        Log.e("Firebase Analyst", "postEvent:" + event.toString());
    }
}
