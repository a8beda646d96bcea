package com.nd.sdp.slp.sdk.network.environment;

/**
 * 环境提供者
 *
 * @deprecated 已过期
 */
@Deprecated
public interface EnvironmentProvider<T> {

    /**
     * dev 环境
     */
    T getDev();

    /**
     * test 环境
     */
    T getTest();

    /**
     * pre 环境
     */
    T getPre();

    /**
     * release 环境
     */
    T getRelease();
}
