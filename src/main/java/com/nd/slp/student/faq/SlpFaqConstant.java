/*
 * Shared string constants for the FAQ screens: the request type for editing versus posting a
 * question, the target visible ranges, and the question status values. The outer holder and
 * QuestionTargetRange have private constructors that throw.
 */
package com.nd.slp.student.faq;

/**
 * 答疑组件中用到的常量
 */
public final class SlpFaqConstant {

    private SlpFaqConstant() {
        // Throwing rather than leaving the constructor empty also makes reflective instantiation
        // fail.
        throw new IllegalAccessError("SlpFaqConstant class");
    }

    // 编辑问题时使用的类型常量
    public static final String INTENT_VALUE_MODIFY_TYPE = "edit";
    // 提交问题时使用的类型常量
    public static final String INTENT_VALUE_ASK_TYPE = "post";

    /**
     * 问题目标观看范围
     */
    public static final class QuestionTargetRange {
        private QuestionTargetRange() {
            throw new IllegalAccessError("QuestionTargetRange class");
        }

        // 学生可见
        public static final String STUDENT = "student_visible";
        // 老师可见
        public static final String TEACHER = "teacher_visible";
        // 所有可见
        public static final String ALL = "all";
    }

    /**
     * 问题状态
     */
    public static final class QuestionStatus {
        // 等待回答
        public static final String WAITING = "waiting";
        // 待确认
        public static final String UNRESOLVED = "unresolved";
        // 已解决
        public static final String RESOLVED = "resolved";
        // 所有状态
        public static final String ALL = "";
    }
}
