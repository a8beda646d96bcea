/*
 * Builds broadcast action names by prefixing the package name, so each action sits in this
 * component's namespace.
 */
package com.nd.sdp.android.commentui.constant;

/**
 * 全局变量定义类。
 */
public class IntentActionConst {
    public static final String PACKAGE_NAME = "com.nd.sdp.android.commentui";

    public static final String BROADCAST_REFRESH_LOCAL_COMMENT = PACKAGE_NAME + ".refresh-local-comment"; // 刷新本地新增评论

    /* 消息中心未读消息广播 */
    public static final String BROADCAST_WB_UNREAD_MSG = PACKAGE_NAME + ".wb_unread_msg";

}
