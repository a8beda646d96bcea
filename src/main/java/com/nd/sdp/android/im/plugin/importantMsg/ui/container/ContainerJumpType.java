/*
 * Holds the intent extra key and value that tag a chat screen as opened from the important-message
 * avatar.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.container;

public class ContainerJumpType {
    /**
     * 聊天界面跳转类型key
     */
    public static final String KEY_CONTAINER_JUMP_TYPE = "KEY_CONTAINER_JUMP_TYPE";
    /**
     * 普通聊天界面跳转
     */
    public static final String VALUE_NORMAL = "VALUE_NORMAL";
}
