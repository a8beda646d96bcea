package com.nd.slp.student.faq;

/**
 * 跳转码
 */
public class IntentRequestCode {

    // 跳转到问题详情
    public static final int TO_QUESTION_DETAIL = 100;

    // 跳转到提问题目
    public static final int TO_ASK_QUESTION = 101;
    // 跳转到编辑题目
    public static final int TO_MODIFY_QUESTION = 102;
    // 跳转到回答题目
    public static final int TO_ANSWER_QUESTION = 103;
    // 跳转到选择题目可见范围
    public static final int TO_SELECT_VISIBLE_RANGE = 104;
    // 跳转到邀请小老师
    public static final int TO_INVITE_TEACHER = 105;
}
