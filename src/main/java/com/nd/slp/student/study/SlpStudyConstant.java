/*
 * Holds string and integer constants for subscriptions: the status codes an exercise registration
 * or tutoring appointment can carry, the error codes that start with "FEP/", and a two-valued
 * range status flag. The nested classes only group values; nothing here holds state or logic.
 */
package com.nd.slp.student.study;

public final class SlpStudyConstant {

    /**
     * Each value is a compile-time constant, so it can be read as
     * SlpStudyConstant.SubscribeStatusCode.END without any instance, even though the nested class
     * is not static.
     */
    public final class SubscribeStatusCode{

        /**
         * 练习报名状态、辅导预约状态：under_way-进行中【练习】,not_start-未开始【练习】,end-已结束【练习】,student_cancel-学生取消【辅导】,
         * teacher_cancel-老师取消【辅导】,teacher_nonperformance-老师失约【辅导】,student_nonperformance-学生失约【辅导】,delay_tutoring-顺延
         */
        public static final String UNDER_WAY = "under_way";
        public static final String NOT_START = "not_start";
        public static final String END = "end";
        public static final String STUDENT_CANCEL = "student_cancel";
        public static final String TEACHER_CANCEL = "teacher_cancel";
        public static final String TEACHER_NONPERFORMANCE = "teacher_nonperformance";
        public static final String STUDENT_NONPERFORMANCE = "student_nonperformance";
        public static final String DELAY_TUTORING = "delay_tutoring";
    }

    /**
     * Every code is its field name with "FEP/" in front, and the trailing comment on each gives
     * the message it stands for.
     */
    public final class FepErrorCode{

        public static final String SUBSCRIBE_CANCELED = "FEP/SUBSCRIBE_CANCELED";//"该预约已被取消"
        public static final String INVALID_PARAMETER = "FEP/INVALID_PARAMETER";//"非法参数"
        public static final String EMPTY_PARAMETER = "FEP/EMPTY_PARAMETER";//"参数为空"
        public static final String SUBSCRIBE_ONLY_ONE_TEACHER = "FEP/SUBSCRIBE_ONLY_ONE_TEACHER";//"只能选择一个老师预约"
        public static final String SUBSCRIBE_ONLY_ONE_PERDAY = "FEP/SUBSCRIBE_ONLY_ONE_PERDAY";//"只能选择一节课预约"
        public static final String SUBSCRIBE_RANGE_RESTRICTED = "FEP/SUBSCRIBE_RANGE_RESTRICTED";//"不在预约范围内"
        public static final String MASTER_SUBSCRIBED = "FEP/MASTER_SUBSCRIBED";//"已经预约过老师"
        public static final String CANNOT_SUBSCRIBE = "FEP/CANNOT_SUBSCRIBE";//"无法预约"
        public static final String SUBSCRIBE_BEFORE_HALF_HOUR = "FEP/SUBSCRIBE_BEFORE_HALF_HOUR";//"不能在课程开始时间半小时之前预约"
        public static final String SUBSCRIBE_CANCEL_BEFORE_HALF_HOUR = "FEP/SUBSCRIBE_CANCEL_BEFORE_HALF_HOUR";//"不能在课程开始时间半小时之前取消预约"
        public static final String LIVE_LESSON_NOT_FOUND = "FEP/LIVE_LESSON_NOT_FOUND";//"没有找到该预约源"
        public static final String SAME_SCHOOL_CANNOT_SUBSCRIBE = "FEP/SAME_SCHOOL_CANNOT_SUBSCRIBE";//"来自本校的名师无法预约"
        public static final String FORBIDDEN = "FEP/FORBIDDEN";//"无权限执行此操作"
    }

    /**
     * Only 0 and 1 are defined for the range status, with 1 marked YES and 0 marked NO.
     */
    public static final int MASTER_SUBSCRIBE_RANGE_STATUS_NO = 0;
    public static final int MASTER_SUBSCRIBE_RANGE_STATUS_YES = 1;
}
