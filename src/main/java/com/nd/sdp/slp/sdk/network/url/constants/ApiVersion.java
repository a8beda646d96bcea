/*
 * Version path segments, each ending in a slash so a following path joins on directly.
 */
package com.nd.sdp.slp.sdk.network.url.constants;

/**
 * 类说明：API的版本号
 *
 */
@Deprecated
public final class ApiVersion {

    @Deprecated
    public static final String V1 = "v1/";

    @Deprecated
    public static final String V11 = "v1.1/";
}
