/*
 * Sends analytics events through the AppFactory event interface, always under the single event
 * name from AtlasConstants. Each call builds a fresh MapScriptable whose operation-name entry
 * chooses between page resume, page pause and a custom event. Custom events also carry a label and
 * a parameter map. The login and platform-function methods only assemble that label and map, then
 * go through customEvent, so every path ends in triggerEvent. The class is static only and holds
 * no state.
 */
package com.nd.sdp.slp.sdk.atlas;

import android.content.Context;

import com.nd.sdp.slp.common.utils.ScreenUtil;
import com.nd.sdp.slp.sdk.atlas.event.UserLoginEvent;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;

/**
 * 本类包含slp组件对Atlas数据分析统计的一些设置方法
 */
public class SlpAtlas {
    /**
     * The private constructor stops anyone from creating an instance, since every member is
     * static.
     */
    private SlpAtlas() {

    }

    /**
     * 触发分析事件
     * @param mapScriptable
     */
    private static void triggerEvent(Context context, MapScriptable mapScriptable) {
        AppFactory.instance().getIApfEvent()
                .triggerEvent(context, AtlasConstants.DATA_ANALYTICS_EVENT, mapScriptable);
    }

    /**
     * 自定义事件
     * @param label 事件 label
     * @param data 事件 key-value
     */
    private static void customEvent(Context context, String label, Map data) {
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put(AtlasConstants.ATLAS_OPERATE_NAME, AtlasConstants.ATLAS_ON_EVENT_VALUE);
        mapScriptable.put(AtlasConstants.ATLAS_OPERATE_PARAM, label);
        mapScriptable.put(AtlasConstants.ATLAS_OPERATE_PARAM_MAP, data);
        triggerEvent(context, mapScriptable);
    }

    /**
     * 页面统计开始的埋点
     */
    public static void onResumeEvent(Context context) {
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put(AtlasConstants.ATLAS_OPERATE_NAME, AtlasConstants.ATLAS_ON_RESUME);
        triggerEvent(context, mapScriptable);
    }

    /**
     * 页面统计结束的埋点
     */
    public static void onPauseEvent(Context context) {
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put(AtlasConstants.ATLAS_OPERATE_NAME, AtlasConstants.ATLAS_ON_PAUSE);
        triggerEvent(context, mapScriptable);
    }

    /**
     * 用户登录事件
     * @param role 用户角色 例如"教师"或"学生"，参见UserRole
     *             {@link com.nd.sdp.slp.sdk.atlas.event.UserLoginEvent.UserRole}
     */
    public static void userLoginEvent(Context context, UserLoginEvent.UserRole role) {
        Map params = new HashMap();
        // role must not be null, because getUserRole is called on it directly.
        params.put("user_role", role.getUserRole());
        // ScreenUtil.isPad decides the device_type value: true gives "Pad", false gives "Phone".
        if (ScreenUtil.isPad(context)) {
            params.put("device_type", "Pad");
        } else {
            params.put("device_type", "Phone");
        }
        customEvent(context, "user_login", params);
    }

    /**
     * 平台功能点统计
     * @param params 第一个元素为事件名，第二、三个元素为事件参数的键和值。
     */
    public static void platformFunctionEvent(Context context, String... params) {
        // Only exactly three arguments raise an event. For example, ("share", "type", "pdf") sends
        // label "share" with the map {type=pdf}. Null, two or four arguments send nothing and
        // report no error.
        if(params != null && params.length == 3) {
            Map eventParams = new HashMap();
            // The map can hold only one key-value pair, taken from the second and third arguments.
            eventParams.put(params[1], params[2]);
            customEvent(context, params[0], eventParams);
        }
    }

}
