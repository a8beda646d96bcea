package com.nd.android.slp.doubleteacher.config;

/**
 * 操作类型
 */
public enum EActionType {

    /** 在线 */
    online,
    /** 下线 */
    offline,
    /** 删除 */
    delete,

}
