/*
 * Holds shared string keys; BIZ_CONTEXT_ID names the argument that fragments read their business
 * context id from.
 */
package com.nd.module_cloudalbum.ui.constants;

/**
 * 配置参数
 */
public final class CloudAlbumConfig {

    public static final String SDP_BIZ_TYPE = "sdp-biz-type";
    public static final String SDP_APP_ID = "sdp-app-id";

    public static final String BIZ_CONTEXT_ID = "bizContextId";

}
