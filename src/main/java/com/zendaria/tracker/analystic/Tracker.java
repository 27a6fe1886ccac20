package com.zendaria.tracker.analystic;

/**
 * A destination of analytics events: it chooses the events it takes, may rewrite them, and posts
 * them.
 */
public abstract class Tracker {

    public abstract void logEvent(Event event);

    public abstract void postEvent(Event event);

    public abstract boolean acceptEvent(Event event);

    public abstract Event transformEvent(Event event);
}
