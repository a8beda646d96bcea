/*
 * Fixed values shared by the FAQ screens: Intent mode values for asking or editing a question,
 * question visibility ranges, teacher effective periods and question status filters. The outer
 * class and QuestionTargetRange have private constructors that throw IllegalAccessError, so
 * neither can be instantiated.
 */
package com.nd.slp.faq;

public final class SlpFaqConstant {
    public static final boolean isOpenFaqShowUserInfo = true;//是否显示普通问答用户信息，true显示，false不显示
    public static final String INTENT_VALUE_MODIFY_TYPE = "edit";
    /**
     * SlpFaqComponent passes this under KeyConfig.KEY_QUESTION_OPERATE_TYPE to open the ask screen
     * in new-question mode; INTENT_VALUE_MODIFY_TYPE is its edit-mode counterpart.
     */
    public static final String INTENT_VALUE_ASK_TYPE = "post";
    public static final String FAQ_RECOMMEND_ORIGIN_TYPE = "faq_recommend";
    public static final String TERMINAL = "App";

    private SlpFaqConstant() {
        throw new IllegalAccessError("SlpFaqConstant class");
    }

    public final static class QuestionTargetRange  {
        public static final String STUDENT = "student_visible";
        public static final String TEACHER = "teacher_visible";
        public static final String ALL = "all";

        private QuestionTargetRange() {
            throw new IllegalAccessError("QuestionTargetRange class");
        }
    }

    public interface TeacherEffectiveType {
        public static final String DAY = "day";
        public static final String WEEK = "week";
        public static final String MONTH = "month";
    }

    public static Boolean isShowStatus(String status) {
        return true;
    }


    public final static class QuestionStatus {
        public static final String WAITING = "waiting";
        public static final String RESOLVED = "resolved";
        public static final String ALL = "";
        public static final String DELETE = "delete";
        public static final String UNRESOLVED = "unresolved";

    }
}
