package com.nd.pbl.pblcomponent.alert;

import com.nd.android.im.remind.sdk.basicService.SimpleSubscriber;

/**
 * Takes a result that nobody waits for: the remind SDK's subscriber that does nothing with it.
 */
public class EmptySubscriber<T> extends SimpleSubscriber<T> {
}
