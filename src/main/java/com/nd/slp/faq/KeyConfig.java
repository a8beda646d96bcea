/*
 * Holds the names under which the FAQ screens pass values to each other as Intent extras, plus one
 * int constant. Values are written and read by name, so the sender and the receiver must use the
 * same constant. Changing a string value breaks any extra that is still sent or read under the old
 * name. In this document SlpFaqComponent writes the operate type and the student id, name and
 * course keys, and SlpFaqCorpViewActivity reads the crop photo path key.
 */
package com.nd.slp.faq;

/**
 * FAQ 模块intent 参数key类
 *
 */
public class KeyConfig {

    /**
     * This is the only int member, so unlike the String constants it cannot be used as an extra
     * name itself.
     */
    public static final int KEY_QUESTION_DETAIL = 0;
    //question detail info object key
    public static final String KEY_QUESTION_DETAIL_INFO = "question_detail_info";
    /**
     * 用户id KEY
     */
    public static final String KEY_USER_ID = "user_id";
    /**
     * 普通问答删除标记
     */
    public static final String KEY_STATUS = "status";
    /**
     * 普通问答问题ID
     */
    public static final String KEY_QUESTION_ID = "question_id";
    /**
     * 推荐问题列表
     */
    public static final String KEY_RECOMMEND_QUESTION_LIST = "recommed_question_list";
    /**
     * 小题
     */
    public static final String KEY_WORD = "word";
    /**
     * 问题类型与知识点
     */
    public static final String KEY_QUESTION_TYPE_LIST = "question_type_subject_list";
    /**
     * 编号与标识
     */
    public static final String KEY_QUESTION_TYPE_SUBJECT_CODE = "question_type_subject_code";
    /**
     * 编号与标识在代码显示内容（包括分割字符）
     */
    public static final String KEY_QUESTION_TYPE_SUBJECT_CODE_OLD_CONTENT = "question_type_subject_code_old_content";
    /**
     * 操作类型 新建，编辑，还是删除
     */
    public static final String KEY_QUESTION_OPERATE_TYPE = "question_operate_type";
    /**
     * 操作类
     */
    public static final String KEY_QUESTION_OPERATE = "question_operate";

    /**
     * 问题知识点代码
     */
    public static final String KEY_KNOWLEDGE_CODE = "knowledge_code";
    /**
     * 问题知识点名称
     */
    public static final String KEY_KNOWLEDGE_NAME = "knowledge_name";
    /**
     * 问题课程编码
     */
    public static final String KEY_COURSE_CODE = "course_code";
    /**
     * 问题课程名称
     */
    public static final String KEY_COURSE_NAME = "course_name";

    /**
     * 问题试卷
     */
    public static final String KEY_CORP_PHOTO_PATH = "corp_photo_path";

    /**
     * 普通问答用户姓名
     */
    public static final String KEY_USER_NAME = "user_name";

    /**
     * 推荐资源列表
     */
    public static final String KEY_RECOMMEND_RES_LIST = "recommed_res_list";

    /**
     * This shares the string "course" with SlpFaqComponent.PARAM_COURSE, but that constant names a
     * page URI parameter, not an extra, so renaming one does not affect the other.
     */
    public static final String KEY_COURSE = "course";
    /**
     * 回答信息 KEY
     */
    public static final String KEY_ANSWER_INFO = "answer_info";

    /**
     * Keep these short names unique within one Intent, because a second putExtra with the same
     * name replaces the first value.
     */
    public static final String KEY_POST_QUESTION = "post_question";

    public static final String KEY_POST_ABILITY = "ability";

    public static final String KEY_POST_CHAPTER = "chapter";

    public static final String KEY_POST_LOGID = "logid";

    /**
     * From here on the KEY_FAQ strings equal their own constant names, so searching for the string
     * also finds the constant.
     */
    public static final String KEY_FAQ_CENTER_ANSWER_INFO = "KEY_FAQ_CENTER_ANSWER_INFO";

    public static final String KEY_FAQ_CENTER_QUESITON_DETAIL = "KEY_FAQ_CENTER_QUESITON_DETAIL";

    public static final String KEY_FAQ_CENTER_QUESTION_ID = "KEY_FAQ_CENTER_QUESTION_ID";
    /**
     * 问答列表状态type
     */
    public static final String KEY_FAQ_CENTER_STATUS_TYPE = "KEY_FAQ_CENTER_STATUS_TYPE";
    public static final String KEY_FAQ_QUESTION_TYPE = "KEY_FAQ_QUESTION_TYPE";

    public static final String KEY_ASK_USER_ID = "ask_user_id";

    /**
     * 用户提问权限 KEY
     */
    public static final String KEY_EDU_PERIOD = "edu_period";


    public static final String KEY_FAQ_CENTER_ANSWER_NEW = "KEY_FAQ_CENTER_ANSWER_NEW";

    public static final String KEY_FAQ_CENTER_COMPLAINT_OK = "KEY_FAQ_CENTER_COMPLAINT_OK";

    public static final String KEY_FAQ_COMPLAINT_ANSWER="KEY_FAQ_COMPLAINT_ANSWER";

    /**
     * SlpFaqComponent always sets these three extras when it opens the ask page, using "" when the
     * page URI lacks id, name or course, so a reader gets an empty string rather than null.
     */
    public static final String KEY_FAQ_ASK_QUESTION_STUDENT_ID = "KEY_FAQ_ASK_QUESTION_STUDENT_ID";

    public static final String KEY_FAQ_ASK_QUESTION_STUDENT_NAME = "KEY_FAQ_ASK_QUESTION_STUDENT_NAME";

    public static final String KEY_FAQ_ASK_QUESTION_STUDENT_COURSE = "KEY_FAQ_ASK_QUESTION_STUDENT_COURSE";
}
