/*
 * Collects the relative REST paths that the teacher Q&A client calls. Each is a constant string
 * with no leading slash, so a base address has to be joined in front of it. Segments written as
 * ${question_id}, ${answer_id} or ${master_info_id} are placeholders that must be replaced with
 * real ids before a request is sent.
 */
package com.nd.slp.faq.teacher.constant;

public class URLConstant  {
    public static final String URL_POST_FAQ_BATCH_ANSWER = "v1/faq/actions/batch_answer"; // 批量回复

    public static final String URL_GET_FAQ_QUESTIONS = "v1/faq/questions";// 获取问题列表

    public static final String URL_GET_FAQ_CENTER_QUESTION = "v1/faqcenter/teachers/questions";// 答疑中心-获取问题分页列表

    public static final String URL_GET_FAQ_CENTER_QUESTION_DETAIL = "v1/faqcenter/questions/${question_id}";// 答疑中心-获取问题详情

    /**
     * Needs two substitutions in this order: the question id, then the answer id.
     */
    public static final String URL_PUT_FAQ_CENTER_EDIT_ANSWER = "v1/faqcenter/questions/${question_id}/answers/${answer_id}";// 答疑中心-编辑回复

    public static final String URL_GET_FAQ_MY_ANSWERS = "v1/faqcenter/my_answers";// 答疑中心-我的回复

    public static final String URL_GET_FAQ_MY_ANSWERS_COUNT = "v1/faqcenter/questions/actions/statistics";// 答疑中心-问题统计

    public static final String URL_POST_FAQ_CENTER_POST_ANSWER = "v1/faqcenter/questions/${question_id}/answer_tag";// 答疑中心-回复问题

    public static final String URL_POST_FAQ_CENTER_ACTION_SUPPORT = "v1/faqcenter/answers/${answer_id}/actions/support";// 答疑中心-回复赞

    public static final String URL_POST_FAQ_CENTER_ACTION_OPPOSE = "v1/faqcenter/answers/${answer_id}/actions/oppose";// 答疑中心-回复踩

    public static final String URL_POST_FAQ_CENTER_ACTION_VOTE = "v1/faqcenter/answers/${answer_id}/actions/vote";// 点赞或踩操作

    public static final String URL_GET_FAQ_PERIOD_QUESTION_POINT = "v1/master_info/${master_info_id}/period_question_point";// 获取用户的答疑层级

    public static final String URL_POST_FAQ_POST_COMPLAINT = "v1/faqcenter/complaint";// 提交申诉

    public static final String URL_GET_DISTRICT_LIST = "v1/districts";// 获取行政区划

    public static final String URL_GET_DATE="v1/m/other/date";// 获取网络时间接口


    /**
     * These are the same support and oppose actions as the faqcenter answer paths above, but under
     * the partner prefix, so the two sets are separate endpoints.
     */
    public static final String URL_ANSWER_SUPPORT="v1/partner/answers/${answer_id}/actions/support";// 回复赞
    public static final String URL_ANSWER_OPPOSE="v1/partner/answers/${answer_id}/actions/oppose";// 回复踩

    /**
     * 获取用户信息
     */
    public static final String URL_GET_USER_INFO = "v1/users/actions/get_user_info";
}
