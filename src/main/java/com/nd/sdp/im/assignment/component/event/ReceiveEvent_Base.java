/*
 * Stores the event name, method name and sync flag given at construction, and returns them
 * unchanged through the IReceiveEvent getters.
 */
package com.nd.sdp.im.assignment.component.event;

import com.nd.module_im.appFactoryComponent.receiveevent.IReceiveEvent;

public abstract class ReceiveEvent_Base implements IReceiveEvent {
    private String mEventName;
    private String mMethodName;
    private boolean mIsSyn;

    public ReceiveEvent_Base(String eventName, String methodName, boolean isSyn) {
        this.mEventName = eventName;
        this.mMethodName = methodName;
        this.mIsSyn = isSyn;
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
