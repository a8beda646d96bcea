/*
 * Collects request paths and link templates as strings. Most are relative REST paths with a
 * version prefix (v1, v1.1, v1.2) and ${name} placeholders. Others are H5 route fragments starting
 * with #!/, share links with {name} placeholders, and auto-login formats with %1$s positions for
 * String.format, so String.format(URL_AUTO_LOGIN, "a", "b") gives autologin?fromway=a&auth=b.
 * Nothing in this class fills any placeholder. The three report fragments hold the same value, as
 * do URL_GET_USER_NAME and URL_GET_REAL_NAMES. The two share templates are not final, so they can
 * be reassigned at runtime.
 */
package com.nd.slp.exam.teacher.constant;

/**
 * 项目所有URL列表
 */
public class URLConstant {
    /** 知识地图 */
    public static final String URL_KNOWLEDGE_MAP = "#!/home/com.nd.android.slp.teacher/study/knowledge/index";
    /** 考试/智能报告 */
    public static final String URL_EXAM_REPORT = "#!/report/common/index";
    /** TermText 智能报告 */
    public static final String URL_UNITTEST_REPORT = "#!/report/common/index";
    /** 在线时长 */
    public static final String URL_ONLINE_TIMESETTING = "#!/home/com.nd.android.slp.teacher/double/online";
    /**
     * 系统配置
     */
    public static final String URL_GET_SYSTEM_CONFIG = "v1/configs/${config_key}";

    /**
     * 试卷分享给教师链接地址
     */
    public static String URL_SHARE_PAPER_FOR_TEACHER = "html/callapp/index.jsp?client_version={client_version}&mode={mode}&client={client}&from_where={from_where}&type={type}&title={title}&role={role}&cmp_params={cmp_params}";

    /**
     * 试卷分享给学生链接地址
     */
    public static String URL_SHARE_PAPER_FOR_STUDENT = "html/callapp/index.jsp?client_version={client_version}&mode={mode}&client={client}&from_where={from_where}&type={type}&title={title}&role={role}&paper_id={paper_id}";

    /**
     * 心跳
     */
    public static final String URL_POST_HEART_BEAT = "v1/commonapi/heartbeat";


    /**
     * 考试批阅状态
     */
    public static final String URL_GET_EXAM_REPORT_STATUS = "v1/marks/actions/get_report_status";
    
    
    //---------获取上传路径相对路径：v1/commonapi/get_upload_url，post，session问题登录--------------------------
    public static final String URL_GET_UPLOAD_PATH = "v1/commonapi/get_upload_url";

    //---------接口名称：获取字典类型，post，session问题登录--------------------------
    public static final String URL_GET_CODE_TYPE_DATA = "v1/commonapi/get_codes";
    /*******************学生掌握情况URL*******************************************/
    //---------接口名称：获取视频的url，post--------------------------
    public static final String URL_GET_VIDEO_URL = "v1/resources/actions/get_video_url";
    //---------接口名称：获取视频，post--------------------------
    public static final String URL_GET_VIDEO = "v1/resources/actions/get_video";
    //---------接口名称：获取所有咨询，post--------------------------
    public static final String URL_GET_ALL_CONSULTS = "v1/consults";

    //---------接口名称：获取我的咨询，post--------------------------
    public static final String URL_GET_MY_CONSULTS = "v1/myconsults";

    //---------试卷资料信息，可获得试卷名和试卷所属班级----------------------------
    public static final String URL_GET_PAPER_SUMMARY_INFO = "v1/papers/${paper_id}";//get，

    //---------习题列表，可获得试卷里的习题列表----------------------------
    public static final String URL_GET_QUESTION_INFO = "v1/papers/${paper_id}/questions";//get

    //---------学生某次考试的答题信息----------------------------
    public static final String URL_GET_STUDENT_EXAM_INFO = "v1/m/exams/${exam_id}/sessions/${session_id}";//get

    //---------获取考试批阅信息，可以获得图片/混合两种不同的批阅----------------------------
    public static final String URL_GET_EXAM_MARK = "v1/exams/${exam_id}/sessions/${session_id}/mark";
    /**
     * Same path as URL_GET_EXAM_MARK except for the v1.1 version prefix, with ${exam_id} and
     * ${session_id} in the same order; substituting 5 and 7 gives v1.1/exams/5/sessions/7/mark.
     */
    public static final String URL_GET_QUESTION_MARK_LIST = "v1.1/exams/${exam_id}/sessions/${session_id}/mark";//get
    /**
     * Unlike the two mark paths above, this one sits under v1/reports and has no ${session_id};
     * only ${exam_id} is filled, and the remaining segments are literal text.
     */
    public static final String URL_GET_STUDENT_MARK = "v1/reports/exams/${exam_id}/class_student_exmas";//get

    //---------根据uid获取学生信息----------------------------
    public static final String URL_GET_USER_NAME = "v1/users/actions/get_realnames";

    //---------根据uid获取用户信息----------------------------
    public static final String URL_GET_USER_INFO = "v1/users/actions/get_user_info";

    //---------获取学生的统计信息----------------------------
    public static final String URL_GET_STUDENT_STATISTICS = "v1/students/${user_id}/actions/statistics";

    /**
     * 获取某个学生，某次考试下的考试列表
     */
    public static final String URL_GET_STUDENT_UTS_LISTS = "v1.1/reports/uts_lists";

    /**
     * 提交考试批阅
     */
    public static final String URL_PUT_MARK = "v1/exams/${exam_id}/mark";

    /**
     *  查询某次考试下学生列表
     */
    public static final String URL_GET_EXAM_STUDENT_LIST = "v1.2/exams/${exam_id}/students";

    /**
     * 获取考试批阅列表
     */
    public static final String URL_GET_MARK_LIST = "v1.2/marks";

    /**
     * 获取班级学生列表
     */
    public static final String URL_GET_CLASS_STUDENTS = "v1/schools/${school_id}/classes/${class_id}/students";

    /**
     * 获取批阅统计
     */
    public static final String URL_GET_MARK_STAT = "v1.1/marks/actions/get_mark_stat";

    /**
     * 获取未批阅题目
     */
    public static final String URL_GET_UNMARK_QUESTION = "v1/marks/actions/get_unmark_question";

    /**
     * 获取单个批阅
     */
    public static final String URL_GET_SINGLE_MARK = "v1/marks/actions/get";

    /**
     * 批阅保存图片、xml
     */
    public static final String URL_POST_COMPLETE_MARK = "v1/marks/actions/complete_mark";

    /**
     * 提交题目批注
     */
    public static final String URL_PUT_MARK_COMMENT = "v1/exams/${exam_id}/sessions/${session_id}/questions/${question_id}/comment";

    /**
     * 批量完成批阅
     */
    public static final String URL_POST_COMPLETE_BATCH_MARK = "v1.1/marks/actions/batch_complete_mark";

    /**
     * 获取知识点推荐的单元测验
     */
    public static final String URL_GET_KNOWLEDGE_RECOMMEND_UNIT_TEST = "v1/m/recommend_knowledge_unit_test";

    /**
     * 获取报告单
     */
    public static final String URL_GET_UNIT_TEST_REPORT = "v1/m/reports/exams/${exam_id}/unit_test_reports";

    /**
     * 获取报告单
     */
    public static final String URL_GET_TERM_TEST_REPORT = "v1/m/reports/exams/${exam_id}/term_test_reports";

    /**
     * 习题批阅图片、xml
     */
    public static final String URL_POST_BATCH_QUESTION_COMPLETE_MARK = "v1/marks/actions/batch_question_complete_mark";
    /**
     * 获取实名
     */
    public static final String URL_GET_REAL_NAMES = "v1/users/actions/get_realnames";
    /**
     * 获取pdf的在线访问路径
     */
    public static final String URL_GET_DOCUMENT_URL = "v1/resources/actions/get_document_url";

    // -- 自动登录
    /** 登录路径*/
    public static final String URL_AUTO_LOGIN = "autologin?fromway=%1$s&auth=%2$s";
    /** 计算mac地址的路径 */
    public static final String URL_AUTO_LOGIN_CAL_MAC = "/?fromway=%1$s&sdp-app-id=%2$s";
    /**带mac地址的path*/
    public static final String URL_AUTO_LOGIN_MAC= "?fromway=%1$s&sdp-app-id=%2$s&__mac=%3$s";

    //收藏
    public static final String URL_GET_ANSWER_COLLECTION = "v1/collections/actions/get_answer_collection";
    /**
     * This path and the next share the v1/collections/actions/ prefix with the get path above and
     * hold no placeholders, so they can be used without substitution.
     */
    public static final String URL_ADD_ANSWER_COLLECTION = "v1/collections/actions/add_answer_collection";
    /**
     * Differs from the add path only in its last segment, cancel_ versus add_.
     */
    public static final String URL_CANCEL_ANSWER_COLLECTION = "v1/collections/actions/cancel_answer_collection";

    /** 能力报告路径*/
    public static final String URL_ABILITY_REPORT = "#!/report/common/index";
    
    /**批量删除收藏	 * 请求方式：POST*/
    public static final String URL_FAVORITES_DELETE = "v1/favorites/actions/batch_delete";

    /**
     * The top and cancel-top actions sit under v1/favorites/actions/, like the batch delete path,
     * and neither has placeholders.
     */
    public static final String URL_FAVORITES_TOP = "v1/favorites/actions/top";
    /**
     * Pairs with the top path; only the cancel_ prefix on the last segment differs.
     */
    public static final String URL_FAVORITES_TOP_CANCEL = "v1/favorites/actions/cancel_top";

    /**
     * Unlike its siblings, this favorites path has no actions segment and ends at the exam_answers
     * resource.
     */
    public static final String URL_FAVORITES_QUERY_EXAM_ANSWER = "v1/favorites/exam_answers";
}
