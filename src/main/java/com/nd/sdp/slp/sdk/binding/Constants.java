/*
 * Shared constants: search business-type tags, the request code for essential permission requests,
 * and a key string.
 */
package com.nd.sdp.slp.sdk.binding;

public class Constants {

    /**
     * Each tag's value is a string equal to its own name.
     */
    public interface  SearchBizType {
        // 资源
        String RESOURCE = "RESOURCE";
        // 个人收藏
        String FAVORITES = "FAVORITES";
        // 习题
        String EXAM = "EXAM";
        // 双师
        String DOUBLE_TEACHER = "DOUBLE_TEACHER";
        // 常见问题
        String FAQ_CENTER = "FAQ_CENTER";
    }

	/**
     * 必要权限请求码
     */

    public static final int REQUEST_ESSENTIAL_PERMISSION = 9999;

    public static final String KEY_NO_LONGER_REMIND_BIND_PHONE = "KEY_NO_LONGER_REMIND_BIND_PHONE_";
}
