/*
 * Keeps its own listener list and, on each broadcast it receives, reads connectivity once through
 * NetworkUtil and passes that same boolean to every registered listener.
 */
package com.nd.slp.exam.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.slp.exam.base.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners whether the device is connected each time connectivity changes.
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    private final List<OnNetworkStateChangedListener> mListeners = new ArrayList<>();

    public void addNetworkChangeListener(OnNetworkStateChangedListener listener) {
        // A listener already in the list is skipped, so registering it twice still gives one call
        // per broadcast.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeNetworkChangeListener(OnNetworkStateChangedListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = NetworkUtil.getNetStatus(context);
        // Iterates over a copy so a listener may add or remove listeners inside its callback
        // without a ConcurrentModificationException.
        for (OnNetworkStateChangedListener listener : new ArrayList<>(mListeners)) {
            listener.onNetChanged(connected);
        }
    }

    public interface OnNetworkStateChangedListener {
        void onNetChanged(boolean isConnected);
    }
}
