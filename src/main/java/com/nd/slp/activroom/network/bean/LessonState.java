package com.nd.slp.activroom.network.bean;

/**
 * 直播课状态常量
 */

public final class LessonState {
    /**
     * 尚未开始
     */
    public static final String NO_START = "no_start";
    /**
     * 进行中
     */
    public static final String UNDER_WAY = "under_way";
    /**
     * 已教师取消
     */
    public static final String TEACHER_CANCEL = "teacher_cancel";
    /**
     * 已关闭
     */
    public static final String TERMINATE = "terminate";
}
