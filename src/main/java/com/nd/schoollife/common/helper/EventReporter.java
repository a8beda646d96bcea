/*
 * One shared instance passes each event id on to EventAspect.statisticsEvent, with no extra data.
 */
package com.nd.schoollife.common.helper;

import android.content.Context;

import utils.EventAspect;

/** Reports the forum's user actions to the analytics SDK. */
public final class EventReporter {
    /**
     * Created once, when the class loads; getInstance returns this same object every time.
     */
    private static final EventReporter INSTANCE = new EventReporter();

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void reportEvent(Context context, String eventId) {
        EventAspect.statisticsEvent(context, eventId, null);
    }
}
