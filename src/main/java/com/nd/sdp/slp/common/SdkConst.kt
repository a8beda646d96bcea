package com.nd.sdp.slp.common

import android.content.Context
import com.nd.smartcan.appfactory.AppFactory
import java.io.File

object SdkConst {

    const val CHARSET_UTF8 = "utf-8"

    /**
     * Process-wide mutable value that starts null; nothing here assigns it or guards it across
     * threads.
     */
    var roleType: String? = null

    const val MOBILE_NUMBER_LENGTH = 11

    private const val TAG = "SdkConst"

    object CMP {
        const val ND_UC_COMPONENT = "cmp://com.nd.sdp.component.nduccomponent"

        //应用首页
        const val APP_MAIN_PAGE = "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab"


        //乐学
        const val SLP_SDK = "cmp://com.nd.sdp.component.slp-sdk"
        //电子书
        const val READER = "cmp://com.nd.hy.android.reader"
        //学习管理
        const val SLP_LEARNING_PLAN = "$SLP_SDK/report_learning_plan"
        //微课/提问
        const val MICRO_COURSE_QUESTION = "cmp://com.nd.slp.page-redirect"
        /**
         * Built at compile time from MICRO_COURSE_QUESTION. It takes the exam id first and the
         * period second, the reverse of SLP_EXAM_DISPATCHER, so argument order must follow each
         * template. Example: String.format(CMP_PAGE_URL_EXAM_DISPATCH, "e1", "p2") ends in
         * "student.examinfo?exam_id=e1&edu_period=p2".
         */
        const val CMP_PAGE_URL_EXAM_DISPATCH = "$MICRO_COURSE_QUESTION/student.examinfo?exam_id=%1\$s&edu_period=%2\$s"
        //发布的微课、提问展开回答详情， lessonId 当前课的id or 提问id
        const val SLP_ACTIVROOM_DETAIL = "cmp://com.nd.sdp.component.slp.slp-activroom-biz/lesson_detail?lesson_id=%1\$s&is_from_history=%2\$b"
        //资源预览 ， resId：资源id
        const val SLP_RES_PREVIEW = "cmp://com.nd.sdp.component.slp-res-center/res_preview?res_id=%1\$s&res_origin=%2\$s"
        //老师详情 , userId:老师id
        const val SLP_TEACHER_DETAIL = "cmp://com.nd.sdp.component.slp.slp-student/detail_teacher?user_id=%1\$s"
        //测验调度，科目，测验id
        const val SLP_EXAM_DISPATCHER = "cmp://com.nd.sdp.component.slp.slp-student-exam/exam_dispatcher?edu_period=%1\$s&exam_id=%2\$s"
        //考试报告页面 [testType 考试类型，examId 考试id，course 科目，examName 考试名称]
        const val SLP_EXAM_REPORT = "cmp://com.nd.sdp.component.slp.slp-student/report?test_type=%1\$s&examId=%2\$s&course=%3\$s&examName=%4\$s"
        //高品质测验（竟赛页面）[id 竟赛id title 竟赛标题 grade 学生年级 start_date 测评开始日期 mm.DD end_date 测评结束日期 mm.DD status 竟赛状态 session_id 进行考试id paper_id 试卷id is_collection 否被收藏 favorite_id 收藏竟赛id]
        const val SLP_QOM_STUDY = "cmp://com.nd.sdp.component.slp-qom-exam-biz/exam_quality_exam?id=%1\$s&title=%2\$s&grade=%3\$s&start_date=%4\$s&end_date=%5\$s&status=%6\$s&session_id=%7\$s&paper_id=%8\$s&is_collection=%9\$s&favorite_id=%10\$s"


        //跳转圈子组件的url
        const val SOCIAL_FORUM = "cmp://com.nd.social.forum" //旺圈--圈子

        /**
         * Uses {0}/{1} markers rather than %n$s, so String.format returns it unchanged; callers
         * must replace the markers themselves, for example with MessageFormat.
         */
        const val SOCIAL_IM = "cmp://com.nd.social.im/chat?id={0}&type=1&name={1}"//旺聊--发起聊天：{0}标识会话ID, {1}表示窗口名称
        const val SOCIAL_IM_All = "cmp://com.nd.social.im"//全部会话
        const val SOCIAL_COMPONENT_NDVOTE = "cmp://com.nd.social.component.ndvote"//投票列表
        const val SOCIAL_BACKPACK = "cmp://com.nd.social.backpack/backpackMain"
        const val SOCIAL_APPSETTING = "cmp://com.nd.social.appsetting/appsetting"//跳转到设置页面
        /**
         * Same string as SOCIAL_APPSETTING, so both names open one route and stay equal only if
         * both are edited together.
         */
        const val APP_SETTING = "cmp://com.nd.social.appsetting/appsetting"//跳转到设置页面
        const val SOCIAL_NET_DISK = "cmp://com.nd.social.netdisk/netdisk_main" //跳转到个人网盘
        /**
         * Ends with "param=" and has no placeholder, so the caller appends the parameter value
         * directly.
         */
        const val SOCIAL_COMMENTSOCIALCOMPONENT = "cmp://com.nd.social.commentsocialcomponent/commentList?param="//全局资源评论组件
        /**
         * Equal to SOCIAL_NET_DISK, just as UC_LOGIN_OUT equals UC_COMPONENT_LOGOUT below.
         */
        const val NET_DISK = "cmp://com.nd.social.netdisk/netdisk_main"

        const val SOCIAL_SOCIALSHOP = "cmp://com.nd.social.socialshop/goodsList"

        const val UC_COMPONENT = "cmp://com.nd.sdp.uc_component"
        //云相册
        const val NET_PHOTO_ALBUM = "cmp://com.nd.social.cloudalbum/cloudalbum_main_page?uid={0}"
        //修改密码
        const val UC_COMPONENT_MODIFY_PASSWORD = "cmp://com.nd.sdp.uc_component/modify_password"
        //登出
        const val UC_COMPONENT_LOGOUT = "cmp://com.nd.sdp.uc_component/logout"
        //登出
        const val UC_LOGIN_OUT = "cmp://com.nd.sdp.uc_component/logout"
        const val COMPONENT_ADAPTERCOMPONENT = "cmp://com.nd.sdp.component.adaptercomponent"

        //媒体组件
        const val MEDIA_PREVIEW = "cmp://com.nd.hy.android.video.video/play?videoUrl=%1\$s&title=%2\$s"

        //学习的毕业界面
        const val STUDENT_GRADUATED_PAGE = "cmp://com.nd.sdp.component.slp.slp-student/graduated"
    }

    object HTTP_HEADER {
        const val ROLE_TYPE = "role-type"
        const val SDP_APP_ID = "sdp-app-id"
    }

    object SDP_ENV {
        const val APPID = "appid"
    }

    /**
     * Tags that name the entry point a recommendation came from, each a plain snake_case string.
     */
    object RecommendFrom {
        //资源详情-测验中心 入口
        const val FROM_RESOURCE_CENTER = "resource_center"
        //日测验-章节测验
        const val FROM_DAILY_TEST = "daily_test"
        //单元测验-单元测验
        const val FROM_UNIT_TEST = "unit_test"
        //首页-测验中心 入口
        const val FROM_HOME = "home"
        //知识图谱-为我补习按钮
        const val FROM_KNOWLEDGE_MAP = "knowledge_map"
        //题海-学好本质按钮 入口
        const val FROM_QUESTION_FIND = "question_find"
        //营个圈-老师的推荐 入口
        const val FROM_TEACHER_RECOMMEND = "teacher_recommend"
        //乐学测评-素能学习-黑科技优势开发模块，在乐学中心测验，没有参与测评直接测验获取的推荐
        const val FROM_ADVANTAGE_INCREASE = "advantage_increase"
    }

    object KNOWLEDGE_TYPE {
        const val SUBJECT = "subject"
        const val CORE_CONCEPT = "core_concept"
    }

    /**
     * Resolves paths under the application's internal files directory; each result ends with
     * File.separator so a name can be appended directly.
     */
    object Directory {
        @Deprecated("use getRoot()")
        @JvmField
        var ROOT: String = getRoot()
        @Deprecated("use getImage()")
        @JvmField
        val IMAGE: String = getImage()

        @JvmStatic
        fun getImage(): String {
            // Example: if getRoot() returns "/a/files/", this gives "/a/files/image/". The
            // directory itself is not created here.
            return getRoot() + "image" + File.separator
        }

        @JvmStatic
        fun getRoot(): String {
            val context: Context? = AppFactory.instance().iApfApplication.applicationContext
            return context?.filesDir?.absolutePath + File.separator
        }
    }

    object PAGE {
        //分页用，默认
        const val PAGE_SIZE = 30
    }

    object PageName {
        //从H5跳转到原生页面的时候传递的TAG
        //问卷调查
        const val QUESTIONNAIRE = "questionnaire"
        //图片预览
        const val PICTURE_PREVIEW = "picture_preview"
        //公式预览
        const val LATEX_PREVIEW = "latex_preview"
        //URL转换
        const val URL_TRANSFER = "url_transfer"

    }

    /**
     * 429 is the standard HTTP status Too Many Requests.
     */
    object HttpCode {
        //请求过于频繁，请稍后再试
        const val CODE_429 = 429
    }
}
