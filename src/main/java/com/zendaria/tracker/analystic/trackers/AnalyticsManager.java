/*
 * Process-wide event bus. init creates the instance and a fresh PublishSubject, and
 * setFacebookEnabled and setFirebaseEnabled build trackers that receive the static instance, so
 * both must run after init. trackEvent reaches only trackers subscribed at that moment.
 */
package com.zendaria.tracker.analystic.trackers;

import android.content.Context;

import com.zendaria.tracker.analystic.Event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class AnalyticsManager {

    private static Context mcontext;
    private static AnalyticsManager sIntance;
    private static PublishSubject<Event> eventPubSub;
    public static AnalyticsManager get() {
       return sIntance;
    }

    public static void init(Context context) {
         sIntance = new AnalyticsManager(context.getApplicationContext());
    }
    private AnalyticsManager(Context context) {
         mcontext = context;
         eventPubSub =  PublishSubject.create();
    }

    public static void setFacebookEnabled() {
         // The tracker is not stored; FacebookTracker subscribes to the event stream in its own
         // constructor.
         new FacebookTracker(sIntance,mcontext);
    }

    public static void setFirebaseEnabled() {
         new FirebaseTracker(sIntance,mcontext);
    }
    public Observable<Event> eventsStream() {
        return eventPubSub;
    }

    public void trackEvent(Event event) {
        eventPubSub.onNext(event);
    }
}
