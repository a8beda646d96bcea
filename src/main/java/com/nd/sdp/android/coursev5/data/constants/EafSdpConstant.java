/*
 * Shared string keys: parameter names used when passing course data, event-bus event names for
 * study progress, enrollment and login, and state keys for the purchase component. As interface
 * fields they are all implicitly public static final. Senders and receivers must use the same
 * constant, because matching is by exact string.
 */
package com.nd.sdp.android.coursev5.data.constants;

/**    
 *    常量类
 */
public interface EafSdpConstant {

    //协议字段
	 String COURSE = "course";//课程

	 String PROJECT_ID = "projectId";//项目id

	 String COURSE_ID = "courseId";//课程id

	 String FORMAT_CODE = "formatCode";//培训类

	 /**
	  * Key under which an error message text is passed.
	  */
	 String ERROR_MESSAGE = "errorMessage";

	//事件总线
	/***课表学习事件***/
	//学习进度实时通知
	 String COURSE_PROGRESS_CHANGE = "user_course_progress_change";
	 /**
	  * Event name kept next to COURSE_PROGRESS_CHANGE; its value is a separate string, so
	  * listeners must subscribe to each one.
	  */
	 String ACTIVITY_SESSION_UPDATE = "activity_session_update";
	//任务点包进度实时通知
	 String COURSE_HOUR_PROGRESS_UPDATE = "x_class_hour_activity_session_update";
	//任务点包资源进度实时通知
	 String COURSE_HOUR_RESOURCE_PROGRESS_UPDATE = "x_class_hour_activity_resource_session_update";

	/***课表详情事件***/
	 String COURSE_ENROLL_SUCCESS = "business_course_user_add_result";

	 /**
	  * Event name for a successful login, listened for alongside the course events.
	  */
	 String UC_LOGIN_SUCCESS = "uc_on_login_success";

	/***新eLearning-开课相关***/
	 String KEY_ELENROLL_TARGET_HASHCODE  = "KEY_ELENROLL_TARGET_HASHCODE";

	 String ELENROLL_STATE_CHANGE = "ELENROLL_STATE_CHANGE";

	 /**
	  * Not the same as KEY_ELENROLL_IS_SHOW_PAY_INFO below: the two strings differ, so the two
	  * keys cannot be swapped.
	  */
	 String ELENROLL_IS_SHOW_PAY_INFO     = "ELENROLL_IS_SHOW_PAY_INFO";

	 /**
	  * Likewise different from KEY_ELENROLL_IS_SHOW_BUY_BTN; keep the pairs straight when sending
	  * or listening.
	  */
	 String ELENROLL_SHOW_BUY_BTN = "ELENROLL_SHOW_BUY_BTN";

	/**
	 * 购买组件状态监听key
	 * 是否显示支付信息页
	 */
	 String KEY_ELENROLL_IS_SHOW_PAY_INFO  = "KEY_ELENROLL_IS_SHOW_PAY_INFO";

	/**
	 * 购买组件状态监听key
	 * 是否显示购买按钮
	 */
	 String KEY_ELENROLL_IS_SHOW_BUY_BTN  = "KEY_ELENROLL_IS_SHOW_BUY_BTN";

	//协议参数
	 String STUDY = "study";
	 /**
	  * Parameter keys for handing study data between screens; each value is the literal field
	  * name.
	  */
	 String ACTIVITY_SET_ID = "activitySetId";
	 String ACTIVITY_LIST = "activityList";
	 String DOWNLOAD_RESOURCE_LIST = "downloadResourceList";
	 String EXPERIENCE = "experience";
	 String DRAWABLE = "drawable";
	 String EXPERIENCE_TIME = "experienceTime";
	 String BUSINESS_ID = "businessId";
	 String BUSINESS_PARAM = "businessParam";

	//协议字段(课程列表)
	 String TITLE = "title";
	 String LEVEL  = "level";
	 String NODE_ID = "nodeId";

	//课程详情，页面学习事件上报参数
	 String REPORT_INTERVAL = "reportInterval";
	 /**
	  * Pairs with REPORT_INTERVAL to carry the values that BizCourseInfo.getReportMode and
	  * getReportInterval return.
	  */
	 String REPORT_MODE = "reportMode";

	//协议字段(活动列表)
	 String ACTIVITY_ID = "activityId";
	 String ACTIVITY_TYPE = "activityType";
	 String RESOURCE_ID = "resourceId";
	 String VIDEO_URL = "videoUrl";

	 /**
	  * Key for an extra parameter bundle attached to a request.
	  */
	 String EXPAND_PARAMS = "expandParams";

}
