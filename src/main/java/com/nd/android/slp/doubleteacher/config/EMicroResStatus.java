package com.nd.android.slp.doubleteacher.config;

/**
 *
 * 微课资源状态
 */
public enum EMicroResStatus {


    /** 全部 */
    all,
    /** 解码中 */
    decoding,
    /** 正常 */
    normal,
    /** 异常 */
    error,
    /** 上线 */
    online,
    /** 下线 */
    offline,
    /** 审核中 */
    auditing,
    /** 审核通过 */
    audit_pass,
    /** 审核不通过 */
    audit_no_pass,

}
