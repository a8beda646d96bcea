/*
 * Key names for a fragment argument and for the master white district list configuration entry and
 * its fields.
 */
package com.nd.android.slp.doubleteacher.config;

/**
 * 配置相关
 */
public class KeyConfig {

    /** 微课资源fragment是否为我的资源 */
    public static final String MICRO_COURSE_FRAGMENT_IS_MY_RESOURCE = "micro_course_fragment_is_my_resource";

    //OCS配置 开始

    public static final String CONFIG_KEY_MASTER_WHITE_DISTRICT_LIST ="master_white_district_list";
    /**
     * Field names inside that configuration entry: enable and whiteDistrictList.
     */
    public static final String CONFIG_BEAN_KEY_ENABLE = "enable";
    public static final String CONFIG_BEAN_KEY_WHITE_DISTRICT_LIST = "whiteDistrictList";
    //OCS配置 结束
}
