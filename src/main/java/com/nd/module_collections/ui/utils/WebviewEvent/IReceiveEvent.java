/*
 * Describes an external event the favorites component handles: its event name, handler method
 * name, whether it is handled synchronously, and a handler that takes the event data and may
 * return a result map.
 */
package com.nd.module_collections.ui.utils.WebviewEvent;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 收藏组件接收的外部事件：事件名、处理方法名、是否同步，以及处理逻辑
 */
public interface IReceiveEvent {
    String getEventName();

    String getMethodName();

    boolean isSyn();

    MapScriptable<String, Object> onRecieveEvent(Context context, MapScriptable<String, Object> data);
}
