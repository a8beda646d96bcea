package com.nd.schoollife.ui.common.base;

import rx.subscriptions.CompositeSubscription;

/** Holds the background jobs a screen's helper starts, so that they end with the screen. */
public class SubscriptionManager {
    protected final CompositeSubscription subscriptions = new CompositeSubscription();

    public void release() {
        subscriptions.clear();
    }
}
