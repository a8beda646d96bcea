// Stand-in for the maker's e-learning commons (com.nd.hy.android.commons): an event bus by name. An event is delivered
// on the main thread to the ReceiveEvents methods of its name of the objects registered then; post keeps no event
// for later receivers, so clearStickyEvents finds none to remove.
package com.nd.hy.android.commons.bus;

import android.os.Handler;
import android.os.Looper;

import com.nd.hy.android.commons.bus.ann.ReceiveEvents;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventBus {
    private static final Object NO_DATA = new Object();
    private static final List<Object> RECEIVERS = new CopyOnWriteArrayList<>();

    private EventBus() {
    }

    public static void register(Object receiver) {
        if (!RECEIVERS.contains(receiver)) {
            RECEIVERS.add(receiver);
        }
    }

    public static void unregister(Object receiver) {
        RECEIVERS.remove(receiver);
    }

    public static void post(String name) {
        post(name, NO_DATA);
    }

    public static void post(final String name, final Object data) {
        Runnable delivery = () -> {
            for (Object receiver : RECEIVERS) {
                deliver(receiver, name, data);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            delivery.run();
        } else {
            new Handler(Looper.getMainLooper()).post(delivery);
        }
    }

    public static void clearStickyEvents(String[] names) {
    }

    private static void deliver(Object receiver, String name, Object data) {
        for (Class<?> type = receiver.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                ReceiveEvents events = method.getAnnotation(ReceiveEvents.class);
                if (events == null || !Arrays.asList(events.name()).contains(name)) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    if (method.getParameterTypes().length == 1) {
                        method.invoke(receiver, data == NO_DATA ? null : data);
                    } else {
                        method.invoke(receiver);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                }
            }
        }
    }
}
