/*
 * Holds the teacher SDK's shared values: string codes for education periods and for student,
 * question and subscribe statuses, intent request codes, paging and resource limits, a request
 * timeout, component URIs and a process-wide Jackson ObjectMapper. The only method, makeSDDirs,
 * fills the two directory fields from SdkConst and creates those directories.
 */
package com.nd.sdp.slp.sdk.teacer;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.slp.common.SdkConst;

import java.io.File;

public class Constant {
    /**
     * This is the same role value that HeadUtils sends in its role-type header.
     */
    public static final String ROLE_TEACHER = "TEACHER";

    /**
     * 学段
     */
    public interface EDU_PERIOD_CODE {
        /**
         * 小学
         */
        public String PRIMARY_PERIOD = "P1";
        /**
         * 初中
         */
        public String JUNIOR_PERIOD = "P2";
        /**
         * 高中
         */
        public String SENIOR_PERIOD = "P3";

    }

    /**
     * 学生状态
     */
    public interface STUDENT_STATUS {
        /**
         * 在读
         */
        public String STUDYING = "studying";
        /**
         * 毕业
         */
        public String GRADUATED = "graduated";
    }
    /**
     * 问答中心问题状态
     */
    public interface FAQ_CENTER_QUESTION_STATUS {
        /**
         * 未解决
         */
        public String UNRESOLVED = "unresolved";
        /**
         * 已解决
         */
        public String RESOLVED = "resolved";
        /**
         * 待回答
         */
        public String WAITING = "waiting";
    }

    /**
     * 约辅状态
     */
    public final class SubscribeStatusCode {

        /**
         * 未开始
         */
        public static final String NOT_START = "not_start";
        /**
         * 进行中
         */
        public static final String UNDER_WAY = "under_way";
        /**
         * 结束
         */
        public static final String END = "end";
        /**
         * 学生取消
         */
        public static final String STUDENT_CANCEL = "student_cancel";
        /**
         * 老师取消
         */
        public static final String TEACHER_CANCEL = "teacher_cancel";
        /**
         * 教师爽约
         */
        public static final String TEACHER_NONPERFORMANCE = "teacher_nonperformance";
        /**
         * 学生爽约
         */
        public static final String STUDENT_NONPERFORMANCE = "student_nonperformance";
        /**
         * 延时辅导
         */
        public static final String DELAY_TUTORING = "delay_tutoring";
        /**
         * 所有
         */
        public static final String ALL = "all";
    }


    /**
     * Request codes 10, 11 and 12 are distinct from each other and from REQUEST_CODE_COMMON and
     * REQUEST_ESSENTIAL_PERMISSION, so a returned result can be matched to the request that made
     * it.
     */
    public class IntentRequestCode {
        public static final int TO_TAKE_PHOTO = 10;
        public static final int TO_SELECT_PHOTO = 11;
        public static final int TO_PICTURE_BROWSE = 12;

    }

    public static final float DIALOG_WEIGHT = 0.9f;
    // 注册等页面默认的课程体系
    public static final String DEFAULT_CURRICULUM_CRITERIA = "2011";
    // l列表分页请求的数据量
    public static final int PAGE_LIMIT = 10;
    // 知识图谱界面获取推荐资源的数量
    public static final int RESOURCE_LIMIT_FROM_KNOWLEDGE_MAP = 15;
    // 报告界面获取推荐资源的数量
    public static final int RESOURCE_LIMIT_FROM_REPORT = 5;
    // 获取推荐资源的客户端标志
    public static final String CLIENT_TAG = "phone";
    public static final String CLIENT_AGENT = "apad";
    // 设备唯一标识来源
    public static final String FROM_TAG = "android";
    /**
     * 请求标记  默认
     */
    public static final int REQUEST_CODE_COMMON = 1;

    /**
     * 请求基本权限的标记
     */
    public static final int REQUEST_ESSENTIAL_PERMISSION = 9999;

    /**
     * 网页加载中的默认图
     */
    public static final String ASSET_WEB_LOADING_FILE_PATH = "file:///android_asset/slp_web_loading.gif";

    /**
     * 日志的读取权限
     */
    public static final boolean LOG_READ_FLAG = true;

    /**
     * 社区
     */
    public static String SOCIAL_COMMENT_BIZ_TYPE = "FEPQA";
    /**
     * Unlike most fields here, both social comment values are not final and can be reassigned at
     * runtime.
     */
    public static String SOCIAL_COMMENT_OBJECT_TYPE_ANSWER = "ANSWER";

    /**
     * 各种移动端的realm
     */
    public static final String REALM = "fepapi.nd";

    /**
     * Both directory fields stay null until makeSDDirs has run, so reading them earlier gives
     * null.
     */
    @Deprecated
    public static String LOCAL_FILE_DIR = null;
    @Deprecated
    public static String IMAGE_FILE_DIR = null;

    public static final String NET_CONNECTED_ACTION = "slp.net.conn.net.connected";

    /**
     * Must run before LOCAL_FILE_DIR or IMAGE_FILE_DIR is read. Calling it again refreshes both
     * fields from SdkConst and creates only the directories that are missing.
     */
    public static void makeSDDirs() {

        LOCAL_FILE_DIR = SdkConst.Directory.getRoot();
        IMAGE_FILE_DIR = SdkConst.Directory.getImage();

        // new File throws NullPointerException if SdkConst returned a null path.
        File localDir = new File(LOCAL_FILE_DIR);
        File imageDir = new File(IMAGE_FILE_DIR);

        // mkdirs also creates any missing parent directories, so the image directory does not have
        // to lie under the root one.
        if (!localDir.exists()) {
            localDir.mkdirs();
        }

        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
    }

    /**
     * 接口的访问超时时间（毫秒）
     */
    public static final int OUT_TIME = 20000;

    /**
     * Component page URIs in the cmp scheme, all deprecated.
     */
    @Deprecated
    public interface CMP {
        @Deprecated
        String APP_MAIN_PAGE = "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab";
        @Deprecated
        String APP_SETTING = "cmp://com.nd.social.appsetting/appsetting";

        /**
         * 登出
         */
        @Deprecated
        public static final String UC_COMPONENT_LOGOUT = "cmp://com.nd.sdp.uc_component/logout";
    }

    /**
     * One mapper is shared across the process. The static block below runs once, when the class
     * loads, and turns off FAIL_ON_UNKNOWN_PROPERTIES, so JSON fields with no matching Java
     * property are ignored instead of raising an error.
     */
    public static ObjectMapper mapper = new ObjectMapper();

    static {
        //忽略JSON字符串中不识别的属性
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
    }

}
