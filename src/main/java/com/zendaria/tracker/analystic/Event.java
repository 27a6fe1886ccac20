package com.zendaria.tracker.analystic;

import android.os.Bundle;

public class Event {
    public final String name;
    public final Bundle params;

    public Event(String name, Bundle params) {
        this.name = name;
        this.params = params;
    }

    @Override
    public String toString() {
        // name and params may be null; each then shows as "null".
        return "Event{" + "name='" + name + '\'' + ", params=" + params + '}';
    }
}
