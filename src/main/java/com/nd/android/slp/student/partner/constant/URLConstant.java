/*
 * Holds relative server paths for the partner, micro-course, user and evaluation calls. None
 * begins with a slash. Segments in ${name} form are placeholders to be replaced with a real id,
 * and their names read the same as the request setters, such as question_id and setQuestion_id.
 */
package com.nd.android.slp.student.partner.constant;

/**
 * Several paths share a prefix and differ only in a suffix such as /answer or /answers, so the
 * constant must be chosen exactly.
 */
public class URLConstant {
	/* 获取或新增问答或修改问答 */
	public static final String URL_QUESTIONS = "v1/partner/questions";

	/* 修改问答或修改问答 */
	public static final String URL_QUESTION = "v1/partner/questions/${question_id}";
	
	/* 回答支持 */
	public static final String URL_ANSWER_SUPPORT = "v1/partner/answers/${answer_id}/actions/support";
	
	/* 回答反对 */
	public static final String URL_ANSWER_OPPOSE = "v1/partner/answers/${answer_id}/actions/oppose";
	
	/* 获取教育部码表配置 */
	public static final String URL_GET_CODE_TYPE_DATA= "v1/commonapi/get_codes";

	/* 用于我的问答的接口start */
	/**我提出的问题*/
	public static final String URL_GET_MY_QUESTIONS = "v1/partner/my_questions";
	
	/**我的回答*/
	public static final String URL_GET_MY_ANSWERS = "v1/partner/my_answers";	
	
	/**我的统计*/
	public static final String URL_GET_MY_STATISTICS = "v1/partner/my_statistics";		
	
	/* 回答问题并发布 */
	public static final String URL_POST_QUESTION_ANSWER = "v1/partner/questions/${question_id}/answer";
	
	/* 回答微课提出的问题 */
	public static final String URL_POST_MICROCOURSE_QUESTION_ANSWER = "v1/micro_courses/questions/${question_id}/answer";
	
	/* 用于我的问答的接口end */
	
	/* 班级成员中的接口start */
	
	/* 获取用户名 */
	public static final String URL_GET_USER_NAME = "v1/users/actions/get_realnames";
	
	/* 获取用户信息 */
	public static final String URL_GET_USER_INFO = "v1/users/actions/get_user_info";
	
	/* 接受回答的走的URL */
	public static final String URL_POST_ANSWER_ACCEPT = "v1/partner/answers/${answer_id}/actions/accept";
	
	/* 获取推荐牵手小组 */
	public static final String URL_GET_RECOMMEND_PARTNER = "v1/partner/actions/recommend";
	
	/**获取某个用户的回答**/
	public static final String URL_GET_USERS_ANSWERS = "v1/partner/users/${user_id}/answers"; 
	
	/**获取微课列表**/
	public static final String URL_GET_MICRO_COURSE = "v1/micro_courses";
	
	/**获取微课列表（服务于牵手模块）**/
	public static final String URL_GET_PARTNER_MICRO_COURSE = "v1/partner/micro_courses";
	
	/**获取牵手动态（服务于牵手模块）**/
	public static final String URL_GET_PARTNER_DYNAMICS = "v1/partner/${user_id}/dynamics";	
	

	/**获取牵手动态搜索信息(服务于牵手模块)**/
	public static final String URL_GET_PARTNER_SEACH_DYNAMICS = "v1/partner/actions/searchStu";
	
	
	/**提交评论**/
	public static final String URL_POST_EVALUATES = "v1/evaluates";
	
	/**获取学生课堂相关的动态*/
	public static final String URL_GET_STUDENT_DYNAMICS = "v1/dynamics";

	/**
	 * URL_GET_MICROCOURSE_QUESTION_ANSWERS adds /answers to this path and
	 * URL_POST_MICROCOURSE_QUESTION_ANSWER adds /answer, so the singular and plural forms are
	 * different endpoints that must not be swapped.
	 */
	public static final String URL_GET_MICROCOURSE_QUESTION = "v1/micro_courses/questions/${question_id}";
	
	/**获取学校配置**/
	public static final String URL_GET_SCHOOL_CONFIG = "v1/school_chat_config/${school_id}";
	
	/* 获取微课提出的问题 */
	public static final String URL_GET_MICROCOURSE_QUESTION_ANSWERS = "v1/micro_courses/questions/${question_id}/answers";
}
