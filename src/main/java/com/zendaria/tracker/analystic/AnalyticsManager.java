/*
 * Process-wide event bus. init builds the single instance and a fresh PublishSubject, and
 * trackEvent pushes each event to whoever currently subscribes through eventsStream. Events sent
 * before anyone subscribes are lost, and get returns null until init has run.
 */
package com.zendaria.tracker.analystic;

import android.content.Context;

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

    public Observable<Event> eventsStream() {
        return eventPubSub;
    }

    public void trackEvent(Event event) {
        eventPubSub.onNext(event);
    }

}
