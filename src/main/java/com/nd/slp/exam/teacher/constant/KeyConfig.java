/*
 * Holds string key names as public constants, so one piece of code can store a value under a key
 * and another can read it back through the same constant. Lookups compare the exact,
 * case-sensitive text, so changing a value breaks any pairing that still uses the old text. Values
 * mix lowercase words, prefixed forms like key_class_id, and uppercase forms that repeat the
 * constant's own name. Each constant is static final, so the compiler copies the text into calling
 * classes, and those callers must be rebuilt after a value changes.
 */
package com.nd.slp.exam.teacher.constant;

/**
 * key定义
 */
public class KeyConfig {

	/** 课程的CourseDataId */
	public static final String KEY_COURSE = "course";

	/** 通用的URL */
	public static final String KEY_COMMON_URL = "common_url";
	
	/** 通用的标题 */
	public static final String KEY_COMMON_TITLE = "common_title";
	
	/** 课程列表页面的小课程大图 KEY */
	public static final String KEY_SMALL_COURSE_IMAGE = "course_image_index";

	/** 课程列表页面的小课程大图 KEY */
	public static final String KEY_COMMON_COURSE_IMAGE = "course_image_common";

	/** 课程详情信息 */
	public static  final String KEY_MICRO_COURSE_INFO = "micro_course_info";

	/** Web传递的参数 */
	public static final String KEY_WEB_PARAM = "web_param";


	/** 是否是外部启动EduPhone */
	public static final String KEY_FROM_EXTERNAL = "from_external";

	/**
	 * Distinct from KEY_QUESTION_DISPLAY_CONFIG below; the two strings never match each other.
	 */
	public static final String KEY_QUESTION_DISPLAY_MODE = "question_display_mode";

    /** 外部IM启动教育云盘 **/
    public static final String KEY_FROM_IM = "from_im";
	
	/** 选择年级item **/
	public static final String KEY_SELECTED_GRADE_ITEM = "selected_grade_item";


    /**
     * Plain title, separate from KEY_COMMON_TITLE; a value stored under one is not found under the
     * other.
     */
    public static final String KEY_TITLE = "title";

    /** 习题中心的习题信息 **/
    public final static String KEY_QUESTION_INFO = "question_info";



    /** 微课的id **/
    public final static String KEY_MICRO_COURSE_ID = "micro_course_id";



    /** 微课详情数据*/
    public final static String KEY_MICRO_COURSE_DETAIL_INFO = "micro_course_detail_info";

 // ===============================教育视讯=============================
	/** 班级id  **/
	public final static String KEY_CLASS_ID = "key_class_id";
	/** 班级名称  **/
	public final static String KEY_CLASS_NAME = "key_class_name";
	/** 音频  **/
	public final static String AUDIO = "audio";
	/** 视频  **/
	public final static String VIDEO = "video";

    /** 习题组合 **/
    public final static String KEY_QUESTION_CARD_INFO = "question_card_info";

    /** 习题组合中的习题序号index **/
    public final static String KEY_QUESTION_INDEX= "question_index";
    /** 复合题 小题序号 **/
    public final static String KEY_QUESTION_SUB_INDEX= "question_sub_index";


    /** 习题显示类型 **/
    public static final String KEY_QUESTION_OPERATE = "question_operate";
    /**
     * The value repeats the constant's own name in uppercase, unlike the lowercase keys around it.
     */
    public static final String KEY_IS_SUBMIT_MARK = "KEY_IS_SUBMIT_MARK";

    /** 答案组合 **/
    public final static String KEY_QUESTION_STU_MARK_INFO = "question_stu_mark_info";

	/**
	 * 收藏类型  
	 */
	public final static String KEY_COLLECTION_TYPE = "collection_type";
	
	/** 收藏实体信息 **/
	public static final String KEY_Collection_ItemInfo = "collection_iteminfo";
	
	/**
	 * Both flag keys use their own constant name as the value, and that text appears nowhere else
	 * in this class.
	 */
	public static final String KEY_IS_PAPER_BANK = "KEY_IS_PAPER_BANK";
	public static final String KEY_IS_WRONG_CENTER = "KEY_IS_WRONG_CENTER";
	/**试卷批阅模式**/
	public static final String KEY_MARKING_SET = "KEY_MARKING_SET";
    /**习题批阅和发布习题时**/
    public static final String KEY_QUESTION_Elean_MarkInfo = "question_elean_markinfo";

	/**
	 * Related to KEY_QUESTION_DISPLAY_MODE only by name; the stored texts differ, so they are
	 * separate keys.
	 */
	public static final String KEY_QUESTION_DISPLAY_CONFIG = "KEY_QUESTION_DISPLAY_CONFIG";
	public static final String KEY_PAPER_BANK_TYPE = "KEY_PAPER_BANK_TYPE";

	/***********************资源中心配置key********************************************/
	public static final String CONFIG_KEY_MASTER_WHITE_DISTRICT_LIST = "master_white_district_list";
	/**
	 * This key and the next are camelCase or a single word, unlike the snake_case config key
	 * above.
	 */
	public static final String CONFIG_BEEN_KEY_WHITE_DISTRICT_LIST = "whiteDistrictList";
	public static final String CONFIG_BEEN_KEY_ENABLE = "enable";

	/***********************学生反馈和常见问题*****************************************/
	public static final String KEY_FAQ_CENTER_QUESTION_ID = "KEY_FAQ_CENTER_QUESTION_ID";
	/**
	 * The FAQ keys keep uppercase values that repeat their names, so renaming a constant leaves
	 * the stored text unchanged.
	 */
	public static final String KEY_FAQ_CENTER_STATUS_TYPE = "KEY_FAQ_CENTER_STATUS_TYPE";
    public static final String KEY_FAQ_CENTER_ANSWER_NEW = "KEY_FAQ_CENTER_ANSWER_NEW";
    /**
     * Lacks the CENTER part that the keys above carry, in both its name and its value.
     */
    public static final String KEY_FAQ_QUESTION_TYPE = "KEY_FAQ_QUESTION_TYPE";

    /**
     * H5数据调用-教学辅导
     */
    /*****************教学辅导*****************/
   // 学科Id
    public static final String KEY_EDU_PERIOD = "edu_period";
    // 考试类型
    public static final String KEY_EXAM_TYPE = "exam_type";
    // 知识code
    public static final String KEY_KNOWLEDGE_CODE = "knowledge_code";
    // 用户Uid
    public static final String KEY_STU_UID = "student_uid";
    // 用户name
    public static final String KEY_STU_NAME = "student_name";
    // examId
    public static final String KEY_EXAM_ID = "exam_id";
    // questionId
    public static final String KEY_QUESTION_ID = "question_id";
    // quota code
    public static final String KEY_QUOTA_CODE = "quota_code";
    // 用户知识点单元测验数据
    public static final String KEY_USER_KNOWLEDGE_UTS_DATA = "user_knowledge_uts_data";
    /**
     *智能报告---传输参数 **/
    public final static String KEY_REPORT_PARAM= "report_param";
    /**
     *智能报告---知识地图传输参数 **/
    public final static String KEY_KNOWLEDGE_RESOURCE_PARAM= "knowledge_resource_param";


    /**
     * 大创作
     */
    public final static String KEY_CREATIVEWORK_ID = "creativework_id";
    /**
     * The creative-work keys for id, summary, resource info and limit are each a separate
     * lowercase string.
     */
    public final static String KEY_CREATIVEWORK_SUMMARY_INFO = "creativework_summary_info";
    public static final String KEY_RESOURCE_INFO = "resource_info";
    public static final String KEY_RESOURCE_LIMIT = "resource_limit";

    /**
     * 关联常见问题的实体类
     */
    public static final String KEY_RELATION_FAQ_INFO = "relation_faq_info";

    /**
     * 是否来自纸质试卷
     */
    public static final String KEY_IS_QUOTA = "is_quota";

    /**
     * 报告中心考试学生信息
     */
    public static final String KEY_EXAM_STUDENT_INFO = "exam_student_info";

    /**
     * 知识点单元测验等级
     */
    public static final String KEY_KNOWLEDGE_UNIT_QUOTA= "Knowledge_unit_quota";
    /**
     * 智能报告中单元测验得分
     */
    public static final String KEY_MARK_TYPE= "mark_type";
    /**
     * 智能报告
     */
    public static final String KEY_Ability_Report_INFO = "ability_report_info";
    /**
     * Has the same lowercase form as the ability report key's value, although that constant's name
     * mixes cases.
     */
    public static final String KEY_CORECONCEPT_INFO = "coreconcept_info";
    /**
     *  常见问题
     */
    public static final String KEY_CONSULT_INFO = "consult_info";
    /**
     *  常见问题分页
     */
    public static final String KEY_CONSULT_INFO_OFFSET = "consult_info_offset";
    /**
     *  提交问题
     */
    public static final String KEY_CONSULT_TYPE = "consult_type";
    /**
     *  提交问题
     */
    public static final String KEY_CONSULT_SUBMIT_IN = "consult_submit_in";
    /**
     * 跳转报告中心
     */
    public static final String KEY_EXAM_REPORT_INFO_JSON = "exam_report_info_json";
    /**
     * 跳转报告
     */
    public static final String KEY_EXAM_REPORT = "exam_report";
    public static final String KEY_FINISH_MARK = "finish_mark";
    /**
     * 切换班级
     */
    public static final String KEY_STUDENT_STATUS = "student_status";
    /**
     * These four keys share no prefix; sub_question_index differs from the question_sub_index text
     * used by KEY_QUESTION_SUB_INDEX.
     */
    public static final String KEY_STU_INDEX = "student_index";
    public static final String KEY_EXAM_MARK_INFO = "exam_mark_info";
    public static final String KEY_SUB_QUESTION_INDEX = "sub_question_index";
    public static final String KEY_QUESTION_SHOW_BODY = "question_show_body";
    /**
     * 错题题目ID
     */
    public static final String KEY_ERROR_QUESTION_PARAMS = "key_error_question_params";
    /**
     * 智能归类--传参
     */
    public static final String KEY_STUDENTS_BY_LEVEL_PARAMS = "students_by_level_params";

    /**
     * Has the same text as the ${paper_id} placeholder in URLConstant paths, but nothing here ties
     * the two together.
     */
    public static final String KEY_PAPER_ID = "paper_id";

}
