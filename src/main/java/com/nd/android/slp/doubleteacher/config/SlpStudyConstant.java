/*
 * Constants for tutoring subscriptions: two integer range-status codes, server error code strings
 * in FepErrorCode, and subscription status strings in SubscribeStatusCode. The nested classes are
 * final and hold only static final fields, so they act as namespaces, referenced as
 * SlpStudyConstant.FepErrorCode.FORBIDDEN and so on. The error codes share the FEP/ prefix used in
 * ErrorCodeConfig.
 */
package com.nd.android.slp.doubleteacher.config;

/**
 * Range status 1 means the teaching area is not limited, and 0 means the area must be in the
 * allowed list. The subscription statuses are strings; the numbers 1 to 8 in their comments only
 * order them. Compare against values such as not_start and under_way, not against integers.
 */
public final class SlpStudyConstant {

    /**
     * 授课范围状态 : 1不限制
     * */
    public static final int MASTER_SUBSCRIBE_RANGE_STATUS_YES = 1;
    /**
     * 授课范围状态 : 0 限制授课区域地址在列表中
     * */
    public static final int MASTER_SUBSCRIBE_RANGE_STATUS_NO = 0;


    // FEP_ERROR_CODE
    public final class FepErrorCode {
        /** 禁止资源访问  */
        public static final String FORBIDDEN = "FEP/FORBIDDEN";
        /** 错误的参数 */
        public static final String INVALID_PARAMETER = "FEP/INVALID_PARAMETER";
        /** 空参数  */
        public static final String EMPTY_PARAMETER = "FEP/EMPTY_PARAMETER";
        /** ElearningProvider直播课不存在 */
        public static final String LIVE_LESSON_NOT_FOUND = "FEP/LIVE_LESSON_NOT_FOUND";

        /** 不可预约  */
        public static final String CANNOT_SUBSCRIBE = "FEP/CANNOT_SUBSCRIBE";
        /** 当天课次数限制 */
        public static final String SUBSCRIBE_ONLY_ONE_PERDAY = "FEP/SUBSCRIBE_ONLY_ONE_PERDAY";
        /** 预约辅导老师数量限制 */
        public static final String SUBSCRIBE_ONLY_ONE_TEACHER = "FEP/SUBSCRIBE_ONLY_ONE_TEACHER";
        /** 区域限制  */
        public static final String SUBSCRIBE_RANGE_RESTRICTED = "FEP/SUBSCRIBE_RANGE_RESTRICTED";
        /** 上课前半小时不可取消预约  */
        public static final String SUBSCRIBE_CANCEL_BEFORE_HALF_HOUR = "FEP/SUBSCRIBE_CANCEL_BEFORE_HALF_HOUR";
        /** 上课前半小时不可预约  */
        public static final String SUBSCRIBE_BEFORE_HALF_HOUR = "FEP/SUBSCRIBE_BEFORE_HALF_HOUR";
        /** 授课和被授课老师属于同校  */
        public static final String SAME_SCHOOL_CANNOT_SUBSCRIBE = "FEP/SAME_SCHOOL_CANNOT_SUBSCRIBE";
        /** 同一PROFILE不能同时预约同一老师  */
        public static final String MASTER_SUBSCRIBED = "FEP/MASTER_SUBSCRIBED";
        /** 没有预约成功,无法取消预约  */
        public static final String SUBSCRIBE_CANCELED = "FEP/SUBSCRIBE_CANCELED";

    }

    //老师授课的订阅状态
    public final class SubscribeStatusCode {
        // 未开始
        /** 1未开始 */
        public static final String NOT_START = "not_start";
        /** 2学生取消 */
        public static final String STUDENT_CANCEL = "student_cancel";
        /** 3教师取消 */
        public static final String TEACHER_CANCEL = "teacher_cancel";
        /** 4学生失约 */
        public static final String STUDENT_NONPERFORMANCE = "student_nonperformance";
        /** 5教师失约 */
        public static final String TEACHER_NONPERFORMANCE = "teacher_nonperformance";

        /** 6 正在授课 */
        public static final String UNDER_WAY = "under_way";
        /** 7 已结束 */
        public static final String END = "end";
        /** 8 延迟授课 */
        public static final String DELAY_TUTORING = "delay_tutoring";

    }


}
