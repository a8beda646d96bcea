// Stand-in for the maker's event-bus receiver (com.nd.android.commons).
package com.nd.android.commons.bus;

public interface EventReceiver<T> {
    void onEvent(String event, T data);
}
