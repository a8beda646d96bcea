// Stand-in for the maker's IM module: its usage analytics. No analytics service is rebuilt: events go to the log.
package com.nd.module_im.common.helper.aop;

import android.util.Log;

public final class EventAspect {
    private EventAspect() {
    }

    public static void triggerEvent(String eventName, String label) {
        Log.i("EventAspect", eventName + ": " + label);
    }
}
