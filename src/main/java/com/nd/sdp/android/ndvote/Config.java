/*
 * Key names for the biz context id and the SDP biz type.
 */
package com.nd.sdp.android.ndvote;

public final class Config {

    public static final String BIZ_CONTEXT_ID = "bizContextId";
    public static final String SDP_BIZ_TYPE = "sdp-biz-type";
}
