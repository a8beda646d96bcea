package com.nd.slp.student.faq;

/**
 * 跳转时传递的参数
 */
public class KeyConfig {

    /**
     * 问题状态
     * @see SlpFaqConstant.QuestionStatus
     */
    public static final String KEY_STATUS = "status";
    /**
     * 提问者uid
     */
    public static final String KEY_ASK_USER_ID = "ask_user_id";
    /**
     * 用户uid
     */
    public static final String KEY_USER_ID = "user_id";
    /**
     * 用户名
     */
    public static final String KEY_USER_NAME = "user_name";
    /**
     * 搜索关键字
     */
    public static final String KEY_WORD = "word";
    /**
     * 问题id
     */
    public static final String KEY_QUESTION_ID = "question_id";
    /**
     * 课程信息
     */
    public static final String KEY_COURSE = "course";
    /**
     * 需要编辑的问题操作
     * @see QuestionOperateConfig
     */
    public static final String KEY_QUESTION_OPERATE = "question_operate";
    /**
     * 需要编辑或者回答的问题详细信息
     */
    public static final String KEY_QUESTION_DETAIL_INFO = "question_detail_info";
    /**
     * 问题操作的类型
     * @see QuestionOperateConfig
     */
    public static final String KEY_QUESTION_OPERATE_TYPE = "question_operate_type";
    /**
     * 课程的id
     */
    public static final String KEY_COURSE_CODE = "course_code";
    /**
     * 课程的名称
     */
    public static final String KEY_COURSE_NAME = "course_name";
}
