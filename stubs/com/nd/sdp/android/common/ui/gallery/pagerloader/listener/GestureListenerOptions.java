// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): a gesture listener for one kind of page.
package com.nd.sdp.android.common.ui.gallery.pagerloader.listener;

public class GestureListenerOptions<T> {
    private final Class<T> type;
    private final Object listener;

    private GestureListenerOptions(Class<T> type, Object listener) {
        this.type = type;
        this.listener = listener;
    }

    public static <T> GestureListenerOptions<T> singleTap(Class<T> type, Object listener) {
        return new GestureListenerOptions<>(type, listener);
    }
}
