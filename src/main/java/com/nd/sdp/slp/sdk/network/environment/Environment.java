/*
 * Enumerates five environment constants: DEV, TEST, PRE, RELEASE and UNKNOW.
 */
package com.nd.sdp.slp.sdk.network.environment;

/**
 * 环境枚举
 *
 * @deprecated 已过期
 */
@Deprecated
public enum Environment {
    DEV,
    TEST,
    PRE,
    RELEASE,
    UNKNOW;
}
