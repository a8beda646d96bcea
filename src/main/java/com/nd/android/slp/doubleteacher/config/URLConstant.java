/*
 * Holds the relative endpoint paths and in-app page routes used by the double-teacher module as
 * string constants. Most paths begin with an API version (v1, v1.1 or v1/m) and mark path
 * parameters as ${name}, which must be replaced with a real value before a request is made. The
 * placeholder name is spelled differently from constant to constant, so substitution by name must
 * use the exact spelling. URL_AUTO_LOGIN instead carries positional %1$s and %2$s specifiers for
 * String.format, and URL_GET_SOCIAL_COMMENT_LIST starts with a slash. The #!/ values are hash
 * routes to pages rather than API calls, and three report routes share one value.
 */
package com.nd.android.slp.doubleteacher.config;

/**
 * Every member is a static final String set from a literal, so each is a compile-time constant
 * that javac copies into the classes that use it; after editing a value, those classes must be
 * recompiled to see the change.
 */
public class URLConstant {
    /**
     * Holds the same path as URL_GET_USER_NAME, so both constants reach one endpoint, and editing
     * one does not change the other.
     */
    public static final String URL_GET_REAL_NAMES = "v1/users/actions/get_realnames";

    /**
     * Needs ${exam_id} replaced; for example, an id of 42 gives
     * v1/reports/exams/42/class_student_exmas.
     */
    public static final String URL_GET_STUDENT_MARK = "v1/reports/exams/${exam_id}/class_student_exmas";

    //	获取系统配置
    public static final String URL_GET_SYSTEM_CONFIG = "v1/configs/${config_key}";

    /**
     * 获取行政区域编码
     */
    public static final String URL_GET_SINGLE_AREA_INFO = "v1/districts/${district_code}";

    /**
     * 公共部分，用户名批量接口
     */
    public static final String URL_GET_USER_NAME = "v1/users/actions/get_realnames";


    /**
     * 从用户附件系统中获取资源数据，文档
     */
    public static final String URL_GET_DOCUMENT_URL = "v1/resources/actions/get_document_url";

    /**
     * 从用户附件系统中获取资源数据，视频信息
     */
    public static final String URL_GET_VIDEO = "v1/resources/actions/get_video";


    /**
     * 从用户附件系统中获取资源数据，视频地址，获取多种清晰度地址
     */
    public static final String URL_GET_VIDEO_URL = "v1/resources/actions/get_video_url";


    //    学习辅导专区(老师提问)
    public static final String URL_GET_FAQ_QUESTIONS = "v1/faq/questions";

    /**
     * Fetches one resource; ${resource_id} is its only path parameter.
     */
    public static final String URL_GET_RESOURCE = "v1/resources/${resource_id}";

    /**
     * Fixed path that takes no path parameters.
     */
    public static final String URL_GET_SCHOOL_CLASSES = "v1/school_classes";


    /**
     * Fixed path without placeholders.
     */
    public static final String URL_GET_LEARNING_TASKS = "v1/learning_tasks";

    //    微课
    //学习任务-查询我的微课
    public static final String URL_GET_TEACHER_MICRO_COURSES = "v1/micro_courses";
    /**
     * Same micro-course listing as URL_GET_TEACHER_MICRO_COURSES, but scoped under one record
     * chosen by ${master_info_id}.
     */
    public static final String URL_GET_TEACHER_MICRO_COURSES2 = "v1/master_infos/${master_info_id}/micro_courses";


    //主作业增效-批量操作作答
    public static final String URL_POST_MICRO_COURSE_BATCH_ACTION = "v1/micro_courses/actions/batch/${action}";


    /**
     * Lists the answers to one micro-course question; ${question_id} has the same name as in
     * URL_GET_MICROCOURSE_QUESTION, so one substituted id can serve both.
     */
    public static final String URL_GET_MICRO_COURSE_QUESTION_ANSWERS = "v1/micro_courses/questions/${question_id}/answers";

    //作业增效-获取单个问题
    public static final String URL_GET_MICROCOURSE_QUESTION = "v1/micro_courses/questions/${question_id}";

    /**
     * The placeholder here is spelled micro_courses_id, in the plural, unlike micro_course_id in
     * URL_GET_MICRO_COURSE, so code that replaces placeholders by name needs the exact key for
     * each constant.
     */
    public static final String URL_GET_MICRO_COURSE_QUESTIONS = "v1/micro_courses/${micro_courses_id}/questions";


    /**
     * Fixed path under commonapi with no placeholders.
     */
    public static final String URL_GET_CODE_TYPE_DATA = "v1/commonapi/get_codes";

    //    自动登录
    public static final String URL_AUTO_LOGIN = "autologin?fromway=%1$s&auth=%2$s";


    /**
     * Single micro course chosen by ${micro_course_id}, in the singular spelling.
     */
    public static final String URL_GET_MICRO_COURSE = "v1/micro_courses/${micro_course_id}";

    //    老师信息
    public static final String URL_MASTER_INFO = "v1/master_info";

    //    获取老师绩效
    public static final String URL_GET_PERFORMANCE = "v1/master_info/actions/performance";

    //    获取老师绩效   走消费接口的绩效
    public static final String URL_GET_DOUBLETEACHER_PERFORMANCE = "v1/master_info/actions/base_bonus_point";

    /**
     * Detail of one question in the faqcenter area, keyed by ${question_id}.
     */
    public static final String URL_GET_FAQ_CENTER_QUESTION_DETAIL = "v1/faqcenter/questions/${question_id}";


    // 获取创造作品
    public static final String URL_GET_CREATIVEWORKS = "v1/creativeworks";



    //    根据作品id指派作品
    public static final String URL_ASSIGN_CREATIVEWORK = "v1/creativeworks/${creativework_id}/actions/assign";


    //点评作品
    public static final String URL_CREATIVEWORK = "v1/creativeworks/${creativework_id}";

    //    批阅创造
    public static final String URL_GET_CREATIVEWORK_MARK = "v1/creativeworks/${creativework_id}/marks";

    /**
     * Fixed faqcenter path for teachers' questions; it has no placeholders.
     */
    public static final String URL_GET_FAQ_CENTER_QUESTION = "v1/faqcenter/teachers/questions";


    /**
     * Carries two placeholders, ${creativework_id} and ${user_id}, and both must be replaced; for
     * example, 7 and 99 give v1/creativeworks/7/marks/99.
     */
    public static final String URL_CREATIVEWORK_USER_MARK = "v1/creativeworks/${creativework_id}/marks/${user_id}";

    //获取我的答案列表

    public static final String URL_GET_FAQ_MY_ANSWERS = "v1/faqcenter/my_answers";

    //投票

    public static final String URL_POST_FAQ_CENTER_ACTION_VOTE = "v1/faqcenter/answers/${answer_id}/actions/vote";


    //新增答案收藏
    public static final String URL_ADD_ANSWER_COLLECTION = "v1/collections/actions/add_answer_collection";

    //查询收藏的答案列表
    public static final String URL_GET_ANSWER_COLLECTION = "v1/collections/actions/get_answer_collection";

    //取消答案收藏
    public static final String URL_CANCEL_ANSWER_COLLECTION = "v1/collections/actions/cancel_answer_collection";


    //	回答问题

    public static final String URL_POST_FAQ_CENTER_POST_ANSWER = "v1/faqcenter/questions/${question_id}/answer";

    /**
     * Fixed banners path with no parameters.
     */
    public static final String URL_GET_BANNERS = "v1/banners";



    //    新增答案支持

    public static final String URL_ANSWER_SUPPORT = "v1/partner/answers/${answer_id}/actions/support";

    //    新增答案反对
    public static final String URL_ANSWER_OPPOSE = "v1/partner/answers/${answer_id}/actions/oppose";

    //新增问题的答案支持
    public static final String URL_POST_FAQ_CENTER_ACTION_SUPPORT = "v1/faqcenter/answers/${answer_id}/actions/support";

    //新增问题的答案反对
    public static final String URL_POST_FAQ_CENTER_ACTION_OPPOSE = "v1/faqcenter/answers/${answer_id}/actions/oppose";

    //获取答题卡问题
    public static final String URL_GET_QUESTION_INFO = "v1/papers/${paper_id}/questions";


    //获取个人问答统计
    public static final String URL_GET_FAQ_MY_ANSWERS_COUNT = "v1/faqcenter/questions/actions/statistics";


    // 获取推荐资源
    public static final String URL_GET_RECOMMEND_RESOURCES = "v1/m/recommend_resources";

    // 获取学科推荐-知识单元巩固测试
    public static final String URL_GET_KNOWLEDGE_RECOMMEND_UNIT_TEST = "v1/m/recommend_knowledge_unit_test";

    // 综合推荐资源
    public static final String URL_GET_COMBINE_RECOMMEND_RESOURCES = "v1/m/actions/combine_recommend_resources";

    // 其他推荐资源
    public static final String URL_GET_OTHER_RECOMMEND_RESOURCES = "v1/m/actions/other_recommend_resources";

    //    精准教学
    //总批改人数和未批改人数
    public static final String URL_GET_MARK_STAT = "v1.1/marks/actions/get_mark_stat";

    /**
     * Uses the v1.1 version prefix, as a few other report and mark paths do, so it targets a
     * different API version from the v1 paths.
     */
    public static final String URL_GET_STUDENT_UTS_LISTS = "v1.1/reports/uts_lists";

    /**
     * Sits under the v1/m prefix and ends in an actions segment, with no placeholders.
     */
    public static final String URL_GET_STUDENT_UNIT_TESTS = "v1/m/actions/query_unit_tests";

    /**
     * Base marks collection; the marks action paths below share its v1/marks prefix.
     */
    public static final String URL_GET_MARK_LIST = "v1/marks";

    //查询单卷批阅的状态值
    public static final String URL_GET_SINGLE_MARK = "v1/marks/actions/get";

    //添加批阅状态值
    public static final String URL_POST_COMPLETE_MARK = "v1/marks/actions/complete_mark";

    //查询报告状态
    public static final String URL_GET_EXAM_REPORT_STATUS = "v1/marks/actions/get_report_status";

    /**
     * Needs ${school_id}, and uses the my_classes action under that school's classes.
     */
    public static final String URL_GET_TEACHER_CLASS = "v1/schools/${school_id}/classes/actions/my_classes";
    //单元测试分析报告
    public static final String URL_GET_UNIT_TEST_REPORT = "v1/m/reports/exams/${exam_id}/unit_test_reports";
    //归纳测试分析报告
    public static final String URL_GET_TERM_TEST_REPORT = "v1/m/reports/exams/${exam_id}/term_test_reports";

    //验收单元测试配置
    public static final String URL_GET_UNIT_TEST_QUOTA_DATAS = "v1/m/actions/get_unit_test_quota_datas";

    //    验收知识点测试配置
    public static final String URL_GET_KNOWLEDGE_QUOTA_DATAS = "v1/m/actions/knowledge_test_quota_datas";

    //精准教学 --》批量催交作业/单个催交作业
    public static final String URL_POST_URG = "v1/precision_teaching/exams/${exam_id}/actions/urging";
    /**
     * Same urging action as URL_POST_URG, but the target is a core concept chosen by
     * ${coreconcept_id} instead of an exam.
     */
    public static final String URL_POST_URG_BY_KNOWLEDGE = "v1/precision_teaching/coreconcepts/${coreconcept_id}/actions/urging";

    //获取催交时间
    public static final String URL_GET_URG = "v1/precision_teaching/exams/${exam_id}/actions/last_urged_date";


    /**
     * Core-concept counterpart of URL_GET_URG, reading the last urged date by ${coreconcept_id}.
     */
    public static final String URL_GET_URG_BY_KNOWLEDGE = "v1/precision_teaching/coreconcepts/${coreconcept_id}/actions/last_urged_date";

    //精准教学 --》获取课程的知识点列表（UTS）
    public static final String URL_GET_COURSE_UTS_RATES = "v1/m/uts_rates/${course}";

    //五好生 --》获取薄弱知识点
    public static final String URL_GET_REPORT_WEAK_KNOWLEDGES = "v1.1/reports/weak_knowledges";

    //五好生 --》获取大考批阅的数据
    public static final String URL_GET_QUESTION_MARK_LIST = "v1.1/exams/${exam_id}/sessions/${session_id}/mark";

    //五好生 --》批阅保存
    public static final String URL_PUT_MARK = "v1/exams/${exam_id}/mark";

    //五好生 --》批量作答完成
    public static final String URL_POST_COMPLETE_BATCH_MARK = "v1/marks/actions/batch_complete_mark";

    //专项复习报告
    public static final String URL_EXAM_REPORT = "#!/report/common/index";
    //获取答题卡接口
    public static final String URL_GET_PAPER_SUMMARY_INFO = "v1/papers/${paper_id}";

    /**
     * Statistics action for one student, chosen by ${user_id}.
     */
    public static final String URL_GET_STUDENT_STATISTICS = "v1/students/${user_id}/actions/statistics";

    /**
     * Needs both ${exam_id} and ${session_id}; for example, 5 and 12 give
     * v1/m/exams/5/sessions/12.
     */
    public static final String URL_GET_STUDENT_EXAM_INFO = "v1/m/exams/${exam_id}/sessions/${session_id}";

    // 获取问卷地址
    public static final String URL_GET_QUESTION_URL = "v1/questionnaires/url";

    // 获取评论列表
    public static final String URL_GET_SOCIAL_COMMENT_LIST = "/comments/list/toobj/${biz_type}/${object_id}";

    //获取知识地图相关连接
    public static final String URL_KNOWLEDGE_MAP = "#!/home/com.nd.android.slp.teacher/study/knowledge/index";

    //能力报告
    public static final String URL_ABILITY_REPORT = "#!/report/common/index";

    //阅读消息
    public static final String URL_PUT_READ_MESSAGE = "v1/messages/${message_id}/actions/read";

    //单元测试报告
    public static final String URL_UNITTEST_REPORT = "#!/report/common/index";

    //    主作业增效主作业收藏
    public static final String URL_FAVORITES_QUERY_EXAM_ANSWER = "v1/favorites/exam_answers";
    /**
     * Batch delete for favorites; the path is fixed, so the ids to remove are not part of it.
     */
    public static final String URL_FAVORITES_DELETE = "v1/favorites/actions/batch_delete";
    /**
     * Favorites top action, with a fixed path like the other favorites actions.
     */
    public static final String URL_FAVORITES_TOP = "v1/favorites/actions/top";
    /**
     * Counterpart action to URL_FAVORITES_TOP, with a fixed path.
     */
    public static final String URL_FAVORITES_TOP_CANCEL = "v1/favorites/actions/cancel_top";

    //营业时间
    public static final String URL_ONLINE_TIMESETTING = "#!/home/com.nd.android.slp.teacher/double/online";


    //点评试题
    public static final String URL_PUT_MARK_COMMENT = "v1/exams/${exam_id}/sessions/${session_id}/questions/${question_id}/comment";


    //    获取老师的接单范围
    public static final String URL_GET_SUBSCRIBE_RANGE = "v1/master_infos/actions/get_subscribe_range";

    //设置老师的接单范围
    public static final String URL_PUT_SUBSCRIBE_RANGE = "v1/master_infos/actions/set_subscribe_range";

    //查询修改历史
    public static final String URL_GET_SUBSCRIBE_RANGE_HISTORY = "v1/master_infos/actions/subscribe_range_history";

    //获取老师的最佳工号
    public static final String URL_GET_BEST_MASTER_RANK = "v1/master_infos/best_rank";


    //获取老师的工作日
    public static final String URL_GET_SUBSCRIBE_WORKDAY = "v1/master_infos/subscribe_workday";
    //接单时间限制说明
    public static final String URL_GET_SUBSCRIBE_TIME_LIMIT = "v1/master_infos/subscribe_time_limit";

    //作业增效-取消班级预约接口
    public static final String URL_POST_CANCEL_STU_SUBSCRIBE = "v1/master_infos/actions/subscribe_cancel";

    //作业增效-批量回复作答内容
    public static final String URL_POST_FAQ_BATCH_ANSWER = "v1/faq/actions/batch_answer";

    //培训记录
    public static final String URL_GET_TRAINING_RECORDS = "v1/faq/training_records";

}
