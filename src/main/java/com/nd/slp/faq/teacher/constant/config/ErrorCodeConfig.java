/*
 * Collects error-code constants: service codes of the form FEP/..., plus one JSON conversion code
 * with a numeric companion. When comparing a response's code against these, use the string values,
 * because some constant names differ from their text. For example, API_SUBSCRIBE_CANNOT_UPDATE
 * holds FEP/CANNOT_CANCEL_SUBSCRIBE, and API_QUESTION_SIMILARITY holds
 * FEP/IDEA_AND_CONTENT_SIMILARITY.
 */
package com.nd.slp.faq.teacher.constant.config;

public class ErrorCodeConfig  {
    /**
     * Paired with HC_JSON_CONVERT_ERROR below: this string is the error code and that int is the
     * numeric code for the same JSON conversion failure.
     */
    public static final String EC_JSON_CONVERT_ERROR = "JSON/CONVERT_ERROR";
    /**
     * 900 lies outside the standard HTTP status range of 100 to 599, so it does not coincide with
     * any standard status value.
     */
    public static final int HC_JSON_CONVERT_ERROR = 900;


    /**
     * 答疑卡不存在：FEP/PARTNER_ANSWER_NOT_EXIST
     */
    public static final String API_ANSWER_NOT_EXIST ="FEP/PARTNER_ANSWER_NOT_EXIST";
    /**
     * 该用户已经评分，不能重复评分：FEP/ALREADY_VOTED
     */
    public static final String API_ALREADY_VOTED ="FEP/ALREADY_VOTED";
    /**
     * 问题不存在：FEP/QUESTION_NOT_EXIST
     */
    public static final String API_QUESTION_NOT_EXIST ="FEP/QUESTION_NOT_EXIST";
    /**
     * 演题不存在：FEP/EXAM_NOT_EXIST
     */
    public static final String API_EXAM_NOT_EXIST ="FEP/EXAM_NOT_EXIST";
    /**
     *API_EXAM_INVALID 该演题已失效：FEP/EXAM_INVALID
     */
    public static final String API_EXAM_INVALID ="FEP/EXAM_INVALID";
    /**
     *API_EXAM_GOTO_THIRD_PARTY 前往第三方："FEP/EXAM_GOTO_THIRD_PARTY"
     */
    public static final String API_EXAM_GOTO_THIRD_PARTY ="FEP/EXAM_GOTO_THIRD_PARTY";
    /**
     *API_MICRO_COURSE_NOT_EXIST 测评不存在或已删除"FEP/MICRO_COURSE_NOT_EXIST"
     */
    public static final String API_MICRO_COURSE_NOT_EXIST ="FEP/MICRO_COURSE_NOT_EXIST";
    /**
     *API_NO_PERMISSION_READ 答疑卡没有查看权限"FEP/NO_PERMISSION_READ"
     */
    public static final String API_NO_PERMISSION_READ ="FEP/NO_PERMISSION_READ";
    /**
     *API_MASTER_NOT_EXIST 名师不存在或没权限"FEP/MASTER_NOT_EXIST"
     */
    public static final String API_MASTER_NOT_EXIST ="FEP/MASTER_NOT_EXIST";
    /**
     * 附件信息不完整"FEP/ATTACHMENT_INFO_INCOMPLETE"
     */
    public static final String API_ATTACHMENT_INFO_INCOMPLETE = "FEP/ATTACHMENT_INFO_INCOMPLETE";
    /**
     * 答疑题目与项目内容相似度超过设定阈值，请修改提问内容后重试“FEP/IDEA_AND_CONTENT_SIMILARITY”
     */
    public static final String API_QUESTION_SIMILARITY = "FEP/IDEA_AND_CONTENT_SIMILARITY";
    /**
     * 答疑题目文档与项目内容相似度没达标"FEP/SIMILARITY_NOT_PASS"
     */
    public static final String API_SIMILARITY_NOT_PASS = "FEP/SIMILARITY_NOT_PASS";
    /**
     * 相似度超限制"FEP/EXCEEDING_THE_LIMIT"
     */
    public static final String API_SIMILARITY_THE_LIMIT = "FEP/EXCEEDING_THE_LIMIT";
    /**
     * 作答已完成，不能重复提交"FEP/WORK_HAS_MARKED"
     */
    public static final String API_WORK_HAS_MARKED = "FEP/WORK_HAS_MARKED";
    /**
     * 该订阅已取消，无法更新，请重新申请一次订阅
     */
    public static final String API_SUBSCRIBE_CANNOT_UPDATE="FEP/CANNOT_CANCEL_SUBSCRIBE";
    /**
     * 该订阅已经是当前状态，不允许更改操作
     */
    public static final String API_SUBSCRIBE_CURRENT_IS_NOT_ALLOW="FEP/CURRENT_IS_NOT_ALLOW";
}
