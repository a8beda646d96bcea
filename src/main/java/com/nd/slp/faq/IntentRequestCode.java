/*
 * Holds ten distinct int request codes, 100 to 109, one for each FAQ screen action. Because they
 * are all different, a returned result can be matched to the screen action it belongs to.
 */
package com.nd.slp.faq;

public class IntentRequestCode {

    /**
     * 问题详情
     */
    public static final int TO_QUESTION_DETAIL = 100;
    /**
     * 提问题
     */
    public static final int TO_ASK_QUESTION = 101;
    /**
     * 修改问题
     */
    public static final int TO_MODIFY_QUESTION = 102;
    /**
     * 回答问题
     */
    public static final int TO_ANSWER_QUESTION = 103;
    /**
     * 选择可见范围
     */
    public static final int TO_SELECT_VISIBLE_RANGE = 104;
    /**
     * 邀请老师
     */
    public static final int TO_INVITE_TEACHER = 105;
    /**
     * 选择问题类型
     */
    public static final int TO_MODIFY_QUESTION_TYPE = 106;
    /**
     * 邀请同学列表
     */
    public static final int TO_INVITE_STUDY = 107;

    /**
     * 裁剪图片
     */
    public static final int TO_CORP_PHOTO = 108;

    /**
     * 添加资源
     */
    public static final int TO_ADD_RESOURCE = 109;
}
