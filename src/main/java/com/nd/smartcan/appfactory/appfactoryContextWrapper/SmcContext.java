package com.nd.smartcan.appfactory.appfactoryContextWrapper;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context an event is delivered with: the caller's context and the name of the event.
 */
public class SmcContext extends ContextWrapper {
    private final String eventName;

    public SmcContext(Context base, String eventName) {
        super(base);
        this.eventName = eventName;
    }

    public Context getContext() {
        return getBaseContext();
    }

    public String getEventName() {
        return eventName;
    }
}
