/*
 * Forwards analytics records to the app framework. Each method, given a non-null context, packs an
 * operation name, an event id and optional extras into a MapScriptable and fires it as the
 * "appfactory_data_analytics_event" event through AppFactory. onEvent goes through
 * sendEventWithValue with the "onEvent" operation. The two map variants use "onEventValue" and
 * differ only in whether an integer value is attached.
 */
package com.nd.module_cloudalbum.binding;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

public final class AnalyticsEvent {
    /**
     * 事件统计
     *
     * @param context   上下文
     * @param eventID  自己定义的事件名称
     * @param label    该事件的属性
     */
    public static final void onEvent(Context context, String eventID, String label) {
        sendEventWithValue(context, "onEvent", eventID, label);
    }

    public final static void sendEventWithValue(Context context,
                                                String operateName, String operateParam, String paramMapValue) {
        // A null context ends the call silently, so no event is fired and no error is raised.
        if (context == null)
            return;
        MapScriptable<String, Object> mapScriptable = new MapScriptable<String, Object>();
        mapScriptable.put("operate_name", operateName);
        mapScriptable.put("operate_param", operateParam);
        // The label key is left out entirely when the label is null or "", rather than being sent
        // empty.
        if (!TextUtils.isEmpty(paramMapValue)) {
            mapScriptable.put("operate_param_map_value", paramMapValue);
        }

        AppFactory.instance().triggerEvent(context,
                "appfactory_data_analytics_event", mapScriptable);
    }

    public final static void sendEventWithMap(Context context,
                                              String operateParam, Map paramMapValue) {
        if (context == null)
            return;
        MapScriptable<String, Object> mapScriptable = new MapScriptable<String, Object>();
        mapScriptable.put("operate_name", "onEventValue");
        mapScriptable.put("operate_param", operateParam);
        mapScriptable.put("operate_param_map", paramMapValue);
        AppFactory.instance().triggerEvent(context,
                "appfactory_data_analytics_event", mapScriptable);
    }

    public final static void sendEventWithMapAndValue(Context context,
                                                      String operateParam, Map paramMapValue, int paramIntValue) {
        if (context == null)
            return;
        MapScriptable<String, Object> mapScriptable = new MapScriptable<String, Object>();
        mapScriptable.put("operate_name", "onEventValue");
        mapScriptable.put("operate_param", operateParam);
        mapScriptable.put("operate_param_map", paramMapValue);
        // The int is boxed under its own key next to the attribute map, so receivers get both the
        // attributes and a numeric value.
        mapScriptable.put("operate_param_value", paramIntValue);
        AppFactory.instance().triggerEvent(context,
                "appfactory_data_analytics_event", mapScriptable);
    }
}
