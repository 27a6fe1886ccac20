/*
 * Forwards analytics events to the log. The constructor subscribes to the AnalyticsManager's event
 * stream, so creating the object is enough. Each event passes acceptEvent as a filter and
 * transformEvent as a map before postEvent writes it at error level. As written, every event is
 * accepted, passed on unchanged and logged.
 */
package com.zendaria.tracker.analystic.trackers;

import android.content.Context;
import android.util.Log;

import com.zendaria.tracker.analystic.Event;
import com.zendaria.tracker.analystic.Tracker;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class FacebookTracker extends Tracker{

    Context mContext;
    private DisposableObserver<Event> eventsDisposable;
    AnalyticsManager analytics;

    @Inject
    public FacebookTracker(AnalyticsManager analytics,Context context) {
        this.mContext = context;
        this.analytics = analytics;
        if (isInterestedInEvents()) {
            subscribeToEvents();
        }
    }


    private void subscribeToEvents() {
        // The Disposable is kept in eventsDisposable as the handle for ending this subscription.
        eventsDisposable = analytics.eventsStream().filter(new Predicate<Event>() {
            @Override
            public boolean test(Event event) throws Exception {
                return acceptEvent(event);
            }
        }).map(new Function<Event, Event>() {
            @Override
            public Event apply(Event event) throws Exception {
                return transformEvent(event);
            }
        }).subscribeWith(new DisposableObserver<Event>() {
            @Override
            public void onNext(Event event) {
                postEvent(event);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void logEvent(Event event) {

    }

    @Override
    public void postEvent(Event event) {
        Log.e("Facebook Analyst","postEvent:"+event.toString());
    }

    private boolean isInterestedInEvents() {
        return true;
    }

    @Override
    public boolean acceptEvent(Event event) {
        return true;
    }

    @Override
    public Event transformEvent(Event event) {
        return event;

    }
}
