// Stand-in for the maker's IM extension points: asks the recent-conversation list (whoever listens) to redraw a
// conversation's row.
package com.nd.android.im.extend.im.recent_contact;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.functions.Action1;

public final class ItemActionRefreshHelper {
    private static final List<Action1<String>> sListeners = new CopyOnWriteArrayList<>();

    private ItemActionRefreshHelper() {
    }

    public static void addListener(Action1<String> listener) {
        sListeners.add(listener);
    }

    public static void removeListener(Action1<String> listener) {
        sListeners.remove(listener);
    }

    public static void refresh(String conversationId) {
        for (Action1<String> listener : sListeners) {
            listener.call(conversationId);
        }
    }
}
