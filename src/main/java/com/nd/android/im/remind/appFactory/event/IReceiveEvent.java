/*
 * A component event handler that gives its event and method names, says whether it runs
 * synchronously, and returns a map result.
 */
package com.nd.android.im.remind.appFactory.event;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 组件事件
 */
public interface IReceiveEvent {
    String getEventName();

    String getMethodName();

    boolean isSyn();

    MapScriptable onRecieveEvent(Context context, MapScriptable param);
}
