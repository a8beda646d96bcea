package com.nd.android.slp.doubleteacher.config;

/**
 *
 * 资源来源方式
 */
public enum EResourceOriginType {

    /** 本地加入 */
    local,
    /** 第三方接入 */
    third,
    /** 母版插入 */
    master,

}
