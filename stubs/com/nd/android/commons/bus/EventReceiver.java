// Stand-in for the maker's SDK class com.nd.android.commons.bus.EventReceiver.
package com.nd.android.commons.bus;

public interface EventReceiver<T> {
    void onEvent(String event, T data);
}
