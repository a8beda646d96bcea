/*
 * Holds the vote component's id, the property key naming its service host, and the default and
 * maximum page sizes for list requests.
 */
package com.nd.sdp.android.ndvotesdk.config;

/**
 * Vote SDK Config
 */
public class VoteSdkConfig {

    /*Vote 组件id*/
    public static final String VOTE_COMPONENT_ID = "com.nd.social.component.ndvote";

    /*PROPERTY_KEY_投票组件接口地址*/
    public static final String PROPERTY_KEY_SERVICE_HOST = "ndvote_service_host";

    public static final int LIST_PAGE_NUM_DEFAULT = 20;
    public static final int LIST_PAGE_NUM_MAX = 100;
}
