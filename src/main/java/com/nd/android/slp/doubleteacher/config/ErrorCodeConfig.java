/*
 * Error codes: a numeric and string pair for local JSON conversion failures, and server-side code
 * strings. The server codes each carry the FEP/ prefix and cover marking, voting, resources, exams
 * and subscriptions.
 */
package com.nd.android.slp.doubleteacher.config;

/**
 *错误码配置
 */
public class ErrorCodeConfig {
    // JSON数据转换异常的错误码
    public static final int HC_JSON_CONVERT_ERROR = 900;
    /**
     * String partner of HC_JSON_CONVERT_ERROR (900); unlike the server codes, it uses the JSON/
     * prefix. API_ANSWER_NOT_EXIST holds FEP/PARTNER_ANSWER_NOT_EXIST and
     * API_SUBSCRIBE_CANNOT_UPDATE holds FEP/CANNOT_CANCEL_SUBSCRIBE, so the constant names do not
     * mirror their values.
     */
    public static final String EC_JSON_CONVERT_ERROR = "JSON/CONVERT_ERROR";

    /**试卷已经批阅*/
    public static final String API_WORK_HAS_MARKED = "FEP/WORK_HAS_MARKED";
    /** 相似度不通过 */
    public static final String API_SIMILARITY_NOT_PASS = "FEP/SIMILARITY_NOT_PASS";
    /** 试题不存在 */
    public static final String API_QUESTION_NOT_EXIST = "FEP/QUESTION_NOT_EXIST";
    /** ANSWER DOS NOT EXIST */
    public static final String API_ANSWER_NOT_EXIST = "FEP/PARTNER_ANSWER_NOT_EXIST";

    /** 间接扫描,无权限获取数据 */
    public static final String API_NO_PERMISSION_READ = "FEP/NO_PERMISSION_READ";

    /** 已经投票 */
    public static final String API_ALREADY_VOTED = "FEP/ALREADY_VOTED";
    /** 母板不存在 */
    public static final String API_MASTER_NOT_EXIST = "FEP/MASTER_NOT_EXIST";
    /** 微课不存在 */
    public static final String API_MICRO_COURSE_NOT_EXIST = "FEP/MICRO_COURSE_NOT_EXIST";

    /** 参考资料信息不完整 */
    public static final String API_ATTACHMENT_INFO_INCOMPLETE = "FEP/ATTACHMENT_INFO_INCOMPLETE";
    /** 试卷无效 */
    public static final String API_EXAM_INVALID = "FEP/EXAM_INVALID";
    /** 试卷不存在 */
    public static final String API_EXAM_NOT_EXIST = "FEP/EXAM_NOT_EXIST";
    /** 第三方答题需要跳转 */
    public static final String API_EXAM_GOTO_THIRD_PARTY = "FEP/EXAM_GOTO_THIRD_PARTY";

    /** 当前服务包不允许订阅 */
    public static final String API_SUBSCRIBE_CURRENT_IS_NOT_ALLOW = "FEP/CURRENT_IS_NOT_ALLOW";
    /** 非待开放状态不能取消订阅 */
    public static final String API_SUBSCRIBE_CANNOT_UPDATE = "FEP/CANNOT_CANCEL_SUBSCRIBE";
}
