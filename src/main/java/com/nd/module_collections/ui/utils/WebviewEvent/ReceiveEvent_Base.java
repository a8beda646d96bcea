/*
 * Stores the event name, handler method name and sync flag given at construction and returns them
 * through the IReceiveEvent getters, leaving onRecieveEvent to subclasses.
 */
package com.nd.module_collections.ui.utils.WebviewEvent;

/**
 * 收藏外转 接受的事件
 */
public abstract class ReceiveEvent_Base implements IReceiveEvent
{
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
