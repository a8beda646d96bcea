// Stand-in for the maker's SDK class com.nd.android.commons.bus.EventBus: delivers each posted event to the
// receivers registered for its name.
package com.nd.android.commons.bus;

import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private static final List<Object[]> RECEIVERS = new ArrayList<>();

    public static void registerReceiver(EventReceiver receiver, String event) {
        synchronized (RECEIVERS) {
            RECEIVERS.add(new Object[]{receiver, event});
        }
    }

    public static void unregisterReceiver(EventReceiver receiver) {
        synchronized (RECEIVERS) {
            for (int i = RECEIVERS.size() - 1; i >= 0; i--) {
                if (RECEIVERS.get(i)[0] == receiver) {
                    RECEIVERS.remove(i);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static void postEvent(String event, Object data) {
        List<EventReceiver> targets = new ArrayList<>();
        synchronized (RECEIVERS) {
            for (Object[] entry : RECEIVERS) {
                if (entry[1].equals(event)) {
                    targets.add((EventReceiver) entry[0]);
                }
            }
        }
        for (EventReceiver receiver : targets) {
            receiver.onEvent(event, data);
        }
    }
}
