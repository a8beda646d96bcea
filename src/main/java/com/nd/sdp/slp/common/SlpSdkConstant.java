/*
 * Groups constants shared across the SDK: component identity strings, environment key names,
 * colour resource arrays, and nested interfaces whose fields are implicitly public static final
 * string or int values. Every field here is static final except GAEA_AUTH_SIMPLE_ENABLED, which is
 * a plain mutable static flag. CMP builds its addresses by joining COMPONENT_PREFIX with a path at
 * compile time.
 */
package com.nd.sdp.slp.common;

/**
 * 通用常量
 */
public class SlpSdkConstant {
    // [start] 1. Component Message Data Constants
	public static final String COMPONENT_ID = "com.nd.sdp.component.slp-sdk";
	/**
	 * COMPONENT_ID equals COMPONENT_NAMESPACE + "." + COMPONENT_NAME, but it is written out rather
	 * than derived, so changing one of these values means changing the others by hand.
	 */
	public static final String COMPONENT_NAME = "slp-sdk";
	public static final String COMPONENT_NAMESPACE = "com.nd.sdp.component";
	public static final String COMPONENT_PREFIX = "cmp://";
    /**
     * The class name is held as a string, so renaming or moving that class will not cause a
     * compile error here.
     */
    public static final String COMPONENT_ENTRY_CLASS = "com.nd.sdp.slp.sdk.SlpSdkComponent";
    
    /**
     * The text after the prefix in CMP.STUDENT_GRADUATED_PAGE repeats this same ID.
     */
    public static final String STUDENT_COMPONENT_ID = "com.nd.sdp.component.slp.slp-student";
    
    /**
     * This is a property name only, and lookups must match its exact case.
     */
    public static final String COMPONENT_PROPERTY_NAME_ISFROMSTUDENT = "isFromStudentApp";

    /**
     * Same value as EDU_PERIOD_CODE.SENIOR_PERIOD and STAGE_CODE.SENIOR_PERIOD; the three are
     * separate fields and must be kept equal by hand.
     */
    @Deprecated
    public static final String SENIOR_PERIOD = "P3";
    /**
     * Page key held as a plain string; readers compare against this exact text.
     */
    public final static String TAB_PAGE_SP_TEACHER = "tab_page_sp_teacher";
    
    /**
     * Property names used as keys; the values are literal strings and must match the spelling used
     * by whatever sets those properties.
     */
    public static final String COMPONENT_PROPERTY_NAME_AVAILABLE_ROLES = "available_roles";
    public static final String COMPONENT_NODOUBLETEACHER_PAGE = "tab_page_hide_dt";
    /**
     * Has the same text "third" as RESOURCE_ORIGIN.THIRD, but the two are separate constants.
     */
    public static final String COMPONENT_PROPERTY_NAME_THIRD = "third";

    // [end] 1. Component Message Data Constants

    public static final String JS_INTERFACE_NAME = "slp_api";

    // [start] 资源服务器环境名称映射
    public static final String COMPONENT_ENV_NAME_BASE_API = "base_api";
    /**
     * Each value in this group is an environment name, not an address, so the actual server
     * address comes from wherever these names are resolved.
     */
    public static final String COMPONENT_ENV_NAME_BASE_WEB = "base_web";
    public static final String COMPONENT_ENV_NAME_SHORT_API = "short_api";
    public static final String COMPONENT_ENV_CS_STATIC_API = "cs_static_api";
    public static final String COMPONENT_ENV_NAME_FRIEND_API = "sdp_friend_server_api";
    public static final String COMPONENT_ENV_NAME_NDR_API = "ndr_gateway_api";

    /**
     * The names in this subgroup all begin with "qn_".
     */
    public static final String COMPONENT_ENV_NAME_SDK_QN_API = "qn_api";
    public static final String COMPONENT_ENV_NAME_SDK_QN_CLIENT_SURVEY = "qn_survey";
    public static final String COMPONENT_ENV_NAME_SDK_QN_AUTH = "qn_auth";
    public static final String COMPONENT_ENV_NAME_SDK_QN_CLIENT_SECRET = "qn_client_secret";
    public static final String COMPONENT_ENV_NAME_FAQ_API = "faq_base_api";
    public static final String COMPONENT_ENV_NAME_TASK_PAGE = "task_page";
    public static final String COMPONENT_ENV_NAME_AWARD_PAGE = "award_page";
    /**
     * Unlike the rest of this group, this name uses hyphens instead of underscores, so lookups
     * must use that spelling exactly.
     */
    public static final String COMPONENT_ENV_NAME_DATA_STATISTICS_API = "data-statistics-api";
    public static final String COMPONENT_ENV_NAME_DOUBLE_TEACHER_API = "db_tea_api";
    /**
     * Last entry in the environment-name group.
     */
    public static final String COMPONENT_ENV_NAME_PBL_REWARD_API = "pbl_reward_api";
    // [end] 资源服务器环境名称映射

    public static final String CURRICULUM_CRITERIA = "2011";

    /**
     * Holds only the configuration key name. The flag below is a separate field that must be
     * assigned by code outside this class.
     */
    public static final String CLOUD_CONFIG_KEY_SIMPLE_AUTH = "gaea.auth.simple.enabled";

    /**
     * Not final, so it starts as false and keeps whatever value was last assigned for the rest of
     * the process.
     */
    public static boolean GAEA_AUTH_SIMPLE_ENABLED = false;

    /**
     * Four platform colour resource IDs. The array reference is final, but its elements can still
     * be reassigned, and SWIPY_COLOR_SCHEME points to this same array object, so such a change
     * shows through both names.
     */
    public static final int[] SWIPE_COLOR_SCHEME = {
            android.R.color.holo_blue_light,
            android.R.color.holo_red_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_green_light
    };

    /** 刷新控件颜色、资源统计 */
    @Deprecated
    public static final int[] SWIPY_COLOR_SCHEME = SWIPE_COLOR_SCHEME;

    /**
     * 小学年级
     */
    public static final String[] GRADE_CODE_OF_PRIMARY = new String[]{"K1", "K2", "K3", "K4", "K5", "K6"};
    /**
     * 初中年级
     */
    public static final String[] GRADE_CODE_OF_JUNIOR = new String[]{"K7", "K8", "K9"};
    /**
     * 高中年级
     */
    public static final String[] GRADE_CODE_OF_SENIOR = new String[]{"K10", "K11", "K12"};
    /**
     * CMP
     * @deprecated
     */
    @Deprecated
    public interface CMP {
        /**
         * @deprecated APP首页地址
         */
        @Deprecated
        String APP_MAIN_PAGE = COMPONENT_PREFIX + "com.nd.smartcan.appfactory.main_component/main?pageid=tab";
        /**
         * @deprecated 注销登录地址
         */
        @Deprecated
        String UC_LOGIN_OUT = COMPONENT_PREFIX + "com.nd.sdp.uc_component/logout";
        /**
         * @deprecated 学生毕业页组件地址
         */
        @Deprecated
        String STUDENT_GRADUATED_PAGE = COMPONENT_PREFIX + "com.nd.sdp.component.slp.slp-student/graduated";
        /**
         * @deprecated 网盘地址
         */
        @Deprecated
        String NET_DISK = COMPONENT_PREFIX + "com.nd.social.netdisk/netdisk_main";
        /**
         * @deprecated 相册组件地址
         * uid 参数是当前用户UID
         */
        @Deprecated
        String NET_PHOTO_ALBUM = COMPONENT_PREFIX + "com.nd.social.cloudalbum/cloudalbum_main_page?uid={0}";
        /**
         * @deprecated 设置页面
         */
        @Deprecated
        String APP_SETTING = COMPONENT_PREFIX + "com.nd.social.appsetting/appsetting";
    }
    
    /**
     * 资源收藏类型
     */
    public interface FAVORITE_TYPE {
    	/** 课件 */
    	String RESOURCE = "RESOURCE";
    	/** 同步练习 */
    	String MASTER = "MASTER";
    	/** 单元测试 */
    	String UNITTEST = "UNITTEST";
    	/** 学期测试 */
    	String TERMTEST = "TERMTEST";
    	/** 题库测试 */
    	String QOMTEST = "QOMTEST";
    }
    
    /**
     * 用户角色
     */
    public interface USER_ROLE {
        /**
         * 普教老师
         */
        String ROLE_TEACHER = "TEACHER";
        /**
         * 电子学档老师
         */
        String ROLE_SP_TEACHER = "SP_TEACHER";
        /**
         * 电子学档管理员
         */
        String ROLE_SP_AREA_COURSE_ADMIN = "SP_AREA_COURSE_ADMIN";

        /**
         * 学校管理员
         */
        String ROLE_SP_SCHOOL_CR_ADMIN = "SP_SCHOOL_CR_ADMIN";
        /**
         * 学生
         */
        String ROLE_STUDENT = "STUDENT";

    }

    /**
     * 导学状态
     */
	public interface  GUIDE_STATUS{
		/**
		 * 离线
		 */
		int OFFLINE = 0;
		/**
		 * 上线
		 */
		int ONLINE = 10;
		/**
		 * 导学中
		 */
		int GUIDING = 20;
	}
    /**
     * 学段代码
     * @deprecated 请使用 {@link EDU_PERIOD_CODE}
     */
    @Deprecated
    public interface STAGE_CODE {
        /**
         * 小学
         */
        String PRIMARY_PERIOD = "P1";
        /**
         * 初中
         */
        String JUNIOR_PERIOD = "P2";
        /**
         * 高中
         */
        String SENIOR_PERIOD = "P3";

    }

    /**
     * 学段代码
     */
    public interface EDU_PERIOD_CODE {
        /**
         * 小学
         */
        String PRIMARY_PERIOD = "P1";
        /**
         * 初中
         */
        String JUNIOR_PERIOD = "P2";
        /**
         * 高中
         */
        String SENIOR_PERIOD = "P3";

    }

    /**
     * 学生状态代码
     */
    public interface STUDENT_STATUS_CODE {
        /**
         * 在校生
         */
        String STUDYING = "studying";
        /**
         * 毕业生
         */
        String GRADUATED = "graduated";

    }


    /**
     * 代码类型
     */
    public interface CODE_TYPE {

        /**
         * 科目
         */
        String COURSE = "course";

        /**
         * 职称
         */
        String PROFESSIONAL_TITLE = "professional_title";

        /**
         * 荣誉称号
         */
        String HONORARY_TITLE = "honorary_title";

        /**
         * 年级
         */
        String GRADE = "grade";
        /**
         * 状态
         */
        String UTS_STATUS = "uts_status";

    }

    /**
     * 标签类型
     */
    public interface TAG_TYPE {
        /**
         * 核心素养
         */
        String CORE = "core";

        /**
         * 知识点
         */
        String KNOWLEDGE = "knowledge";

        /**
         * 能力
         */
        String ABILITY = "ability";

        /**
         * 能力层次
         */
        String ABILITY_LEVEL = "ability_level";

        /**
         * 情境内容
         */
        String SITUATION_CONTENT = "situation_content";

        /**
         * 情境熟悉
         */
        String SITUATION_FAMILIAR = "situation_familiar";

        /**
         * 情境间接
         */
        String SITUATION_INDIRECT = "situation_indirect";
    }

    /**
     * Resource kind values are compared as exact lowercase strings.
     */
    public interface ResourceType {
        String RESOURCE_PACKAGE = "resource_package";
        String MICRO_COURSE = "micro_course";

    }

    /**
     * Origin values for a resource; each is a lowercase literal.
     */
    public interface RESOURCE_ORIGIN {
        String THIRD = "third";
        String MASTER = "master";
        String LOCAL = "local";
    }

    /**
     * Media type values; H5 is the string "h5" and is not a MIME type.
     */
    public interface RESOURCE_MEDIA_TYPE {
        String VIDEO = "video";
        String AUDIO = "audio";
        String DOCUMENT = "document";
        String H5 = "h5";
    }

    /**
     * The category and the ID are meant to be used together to pick a download template.
     */
    public interface AFT {
        // set download template
        String DOWNLOAD_TEMPLATE_CATEGORY = "AFT_APPDOWNLOAD";
        /**
         * Used as an opaque identifier, exactly as written.
         */
        String DOWNLOAD_TEMPLATE_ID = "1aft_android_app";
    }
}
