// Stand-in for the maker's app-wide event bus (com.nd.android.commons): receivers registered by event name get each
// posted event on a later turn of the main loop.
package com.nd.android.commons.bus;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventBus {
    private static final Map<String, List<EventReceiver>> RECEIVERS = new ConcurrentHashMap<>();

    private EventBus() {
    }

    public static void registerReceiver(EventReceiver receiver, String... events) {
        for (String event : events) {
            List<EventReceiver> receivers = RECEIVERS.computeIfAbsent(event, e -> new CopyOnWriteArrayList<>());
            if (!receivers.contains(receiver)) {
                receivers.add(receiver);
            }
        }
    }

    public static void unregisterReceiver(EventReceiver receiver) {
        for (List<EventReceiver> receivers : RECEIVERS.values()) {
            receivers.remove(receiver);
        }
    }

    public static void postEvent(String event) {
        postEvent(event, null);
    }

    @SuppressWarnings("unchecked")
    public static void postEvent(final String event, final Object data) {
        final List<EventReceiver> receivers = RECEIVERS.get(event);
        if (receivers == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EventReceiver receiver : receivers) {
                receiver.onEvent(event, data);
            }
        });
    }
}
