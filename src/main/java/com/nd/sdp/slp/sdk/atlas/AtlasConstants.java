/*
 * Holds the string keys and operation names that SlpAtlas puts into the map it raises as an
 * analytics event: one event name, three parameter keys, and three values for the operation-name
 * key.
 */
package com.nd.sdp.slp.sdk.atlas;

public class AtlasConstants {
    /** 上次统计页面 */
    public static final String ATLAS_ON_RESUME = "onResume";
    /** 上次统计页面结束 */
    public static final String ATLAS_ON_PAUSE = "onPause";
    /** 上次统计自定义事件 */
    public static final String ATLAS_ON_EVENT_VALUE = "onEventValue";

    /** 注册的Atlas事件,使用者不必关心 */
    public static final String DATA_ANALYTICS_EVENT = "appfactory_data_analytics_event";
    /** Atlas事件参数,使用者不必关心 */
    public static final String ATLAS_OPERATE_NAME = "operate_name";
    /** Atlas事件参数,使用者不必关心 */
    public static final String ATLAS_OPERATE_PARAM = "operate_param";
    /** Atlas事件参数,使用者不必关心 */
    public static final String ATLAS_OPERATE_PARAM_MAP = "operate_param_map";
}
