package com.nd.slp.exam.teacher.constant.config;

/**
 * 常用错误码配置
 */
public class ErrorCodeConfig {

    /**
     * 考试不存在
     */
    public final static String API_EXAM_NOT_EXIST = "FEP/EXAM_NOT_EXIST";
    /**
     * 考试无效
     */
    public final static String API_EXAM_INVALID = "FEP/EXAM_INVALID";

    /**
     * 考试去第三方考试
     */
    public final static String API_EXAM_GOTO_THIRD_PARTY = "FEP/EXAM_GOTO_THIRD_PARTY";

    /**
     * 没有访问权限
     */
    public final static String API_NO_PERMISSION_READ = "FEP/NO_PERMISSION_READ";
    /**
     * 批阅记录主体不存在
     */
    public final static String API_MASTER_NOT_EXIST = "FEP/MASTER_NOT_EXIST";
    /**
     * 微课不存在
     */
    public final static String API_MICRO_COURSE_NOT_EXIST = "FEP/MICRO_COURSE_NOT_EXIST";
    /**
     * 题目不存在
     */
    public final static String API_QUESTION_NOT_EXIST = "FEP/QUESTION_NOT_EXIST";

    /**
     * 标准答案不存在
     */
    public final static String API_ANSWER_NOT_EXIST = "FEP/PARTNER_ANSWER_NOT_EXIST";

    /**
     * 参数信息不完整
     */
    public static final String API_ATTACHMENT_INFO_INCOMPLETE = "FEP/ATTACHMENT_INFO_INCOMPLETE";

    /**
     * 已经投票，不能修改收藏
     */
    public static final String API_SUBSCRIBE_CANNOT_UPDATE = "FEP/CANNOT_CANCEL_SUBSCRIBE";


    /**
     * 不能继续投票（当前已经投票（1个标准答案+一个典型错例））
     */
    public static final String API_SUBSCRIBE_CURRENT_IS_NOT_ALLOW = "FEP/CURRENT_IS_NOT_ALLOW";

    /**
     * 已经投票，不能再次投票
     */
    public static final String API_ALREADY_VOTED = "FEP/ALREADY_VOTED";

    /**
     * 当前学生作答记录已经批阅过，不能修改
     */
    public static final String API_WORK_HAS_MARKED = "FEP/WORK_HAS_MARKED";


    /**
     * json解析错误
     */
    public final static String EC_JSON_CONVERT_ERROR = "JSON/CONVERT_ERROR";
    /**
     * json解析错误码
     */
    public final static int HC_JSON_CONVERT_ERROR = 900;


}
