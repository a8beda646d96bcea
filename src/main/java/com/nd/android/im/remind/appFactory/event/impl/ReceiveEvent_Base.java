/*
 * Shared base for event handlers. It stores the event name, method name and synchronous flag given
 * at construction and returns them unchanged.
 */
package com.nd.android.im.remind.appFactory.event.impl;

import com.nd.android.im.remind.appFactory.event.IReceiveEvent;

public abstract class ReceiveEvent_Base implements IReceiveEvent{
    private String mEventName;
    private String mMethodName;
    private boolean mIsSyn;

    public ReceiveEvent_Base(String eventName, String methodName, boolean isSyn){
        mEventName = eventName;
        // ReceiveEventFactory keys its handler map by this value, so it must be unique among
        // registered handlers.
        mMethodName = methodName;
        mIsSyn = isSyn;
    }

    @Override
    public String getEventName() {
        return mEventName;
    }

    @Override
    public String getMethodName() {
        return mMethodName;
    }

    @Override
    public boolean isSyn() {
        return mIsSyn;
    }
}
