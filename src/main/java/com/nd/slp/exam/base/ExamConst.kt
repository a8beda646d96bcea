/*
 * Shared exam constants: question-type and status codes, request codes, report URL templates and
 * server error strings. The nested objects only hold values; isSpokenQuestionType is the one piece
 * of logic, checking a type code against the two spoken codes. Status objects with the same names
 * hold different value types, some Int and some String, so values must be compared with the
 * matching group.
 */
package com.nd.slp.exam.base

/**
 * 考试业务相关的常量
 */
object ExamConst {

    /**
     * 题目填空的正则表达式 【 】
     */
    const val QUESTION_COMPLETION_PATTERN = "\u3010\\d+\u3011"

    /**
     * QID 参数的key
     */
    const val REQUEST_PARAMETER_QID = "qid"

    // 接口地址参数
    const val URL_ANALYSE_REPORT = "#!/report/common/index?report_type={0}&course={1}&title={2}&student_id={3}&edu_period={4}&class_id={5}&sdp-app-id={6}&mode=debug&client=phone&from_where=android"; // 新版本的试卷解析报告（未统计、已批复的）

    /**
     * Placeholders {0} to {7} are positional, so the arguments must be supplied in exactly that
     * index order when the template is filled.
     */
    const val URL_TEXT_REPORT = "#!/report/common/index?report_type={0}&exam_id={1}&exam_name={2}&test_type={3}&user_id={4}&course={5}&edu_period={6}&sdp-app-id={7}&mode=debug&client=phone&from_where=android"; // 试卷解析报告,前台未统计、未批复Url

    /**
     * Only exam_id ({0}) and user_id ({1}) vary; the report type and client fields are fixed in
     * the string.
     */
    const val URL_TERM_REPORT = "#!/report/common/index?client_version=3&report_type=evaluate&mode=debug&client=phone&from_where=android&exam_id={0}&user_id={1}"; // 学生参与期末考试的情况（成绩、分数等）

    /*  包名*/
    const val PACKAGE_SHORT_NAME = ".slp_student";

    /**
     * 口语题类型
     */
    @JvmStatic
    fun isSpokenQuestionType(questionType: Int): Boolean {
        // Any other code, including COMPOSITION (101), gives false; for example 35 and 469 give
        // true.
        return questionType == ELearningQuestionType.SPOKEN || questionType == ELearningQuestionType.SPOKEN_OPEN
    }

    /**
     * 启动Activity requestCode
     */
    object IntentRequestCode {
        /**
         * Codes are distinct so a result callback can tell which launch came back.
         */
        const val TO_TAKE_PHOTO = 10 // 拍照
        const val TO_SELECT_PHOTO = 11 // 选择图片
        const val TO_PICTURE_BROWSE = 12 // 图片预览浏览
    }

    /**
     * 题型
     */
    object ELearningQuestionType {
        /**
         * Codes are not ordered by meaning (SUBJECTIVITY 25 lies between COMPLETION 20 and
         * JUDGMENT 30), so match them by equality rather than by range.
         */
        const val SINGLE_CHOICE = 10 // 单选
        const val INDEFINITE_CHOICE = 18 // 不定项选择
        const val MULTIPLE_CHOICE = 15 // 多选
        const val COMPLETION = 20 // 填空
        const val JUDGMENT = 30 // 判断
        const val MATCHING = 40 // 配对
        const val COMPLEX = 50 // 复合
        const val SUBJECTIVITY = 25 // 主观
        const val SPOKEN = 35 // 口语
        const val SPOKEN_OPEN = 469 // 口语开放
        const val COMPOSITION = 101 // 作文
    }

    /**
     * 口语题答题状态
     */
    object SpokenAnswerState {

        /**
         * 没有答题
         */
        const val NO_ANSWER = "NO_ANSWER"

        /**
         * 完成
         */
        const val COMPLETE = "COMPLETE"

        /**
         * 未完成
         */
        const val NO_COMPLETE = "NO_COMPLETE"
    }

    /**
     * 考试类型
     */
    object ExamType {
        const val DAILYTEST = "DAILYTEST" // 日常考试
        const val UNITTEST = "UNITTEST" // 单元测试
        const val TERMTEST = "TERMTEST" // 期末考试
        const val SIMULATIONTEST = "SIMULATIONTEST" // 模拟考试
        const val QOMTEST = "QOMTEST" // 质量监测考试
        const val PHYSICAL = "PHYSICAL" // 互动课堂
    }

    /**
     * 电子课本的状态
     */
    object ELearningExamStatus {

        /**
         * Most values are powers of two, and several combined states equal a sum of others:
         * SUBMIT_AND_FINISHED 80 = 64 + SUBMIT 16, MARKET_AND_FINISHED 96 = 64 + MARKED 32,
         * PREPARE 112 = 64 + 32 + 16.
         */
        const val UNJOIN_AND_FINISHED = 64 // 未参与、考试已结束

        const val PREPARE = 112 // " 考前准备"

        const val READY = 4; // "准备中";

        const val WAITING = 1 // "等待中";

        const val JOINING = 8 // "正在考试中";

        const val SUBMIT = 16; // "提交中";

        const val SUBMIT_AND_FINISHED = 80 // "提交后、考试已结束";

        const val MARKED = 32 // "已批复";

        const val MARKET_AND_FINISHED = 96 // "批复后、考试已结束";

        const val DISABLED = 0 // "无效";

        const val TIMEOUT = 101 // "考试超时";

    }

    /**
     * 期末考试状态  //已结束:Marked  可考试:Ready  结束后未参与:UnjoinAndFinished  未到考试时间: Unstart  考试提交：Submit
     */
    object TermExamStatus {

        /**
         * These are exact case-sensitive strings, so "marked" does not equal MARKED.
         */
        const val MARKED = "Marked" // "已结束"

        const val READY = "Ready" // "可考试";

        const val UNJOIN_AND_FINISHED = "UnjoinAndFinished" // "结束后未参与" 、

        const val UNSTART = "Unstart" // "未到考试时间"

        const val SUBMIT = "Submit" // "考试提交"
    }

    /**
     * 线下考试（互动课堂） 状态
     */
    object QomPhysicalStatus {
        const val MARKED = "Marked"; // 已结束

        const val READY = "Ready"; // 可考试

        /**
         * EXPIRED holds the same string as TermExamStatus.UNJOIN_AND_FINISHED, and MARKED and
         * READY match that group too, so a raw value alone does not show which group it came from.
         */
        const val EXPIRED = "UnjoinAndFinished"; // 结束后未参与

        const val JOINING = "Joining"; // 正在考试
    }

    /**
     * 试卷类型
     * <p>
     * common:普通试卷
     * personal:教师个人试卷
     * school:学校试卷
     * manager:区域管理员试卷
     * area:科室或年级试卷
     * audit:区域审核试卷
     * temp:临时试卷（智能组卷使用）
     */
    object PaperBaseType {

        /**
         * 普通试卷
         */
        const val COMMON = "common"

        /**
         * 教师个人试卷
         */
        const val PERSONAL = "personal"

        /**
         * 学校试卷
         */
        const val SCHOOL = "school"

        /**
         * 区域管理员试卷
         */
        const val MANAGER = "manager"

        /**
         * 科室或年级试卷
         */
        const val AREA = "area"

        /**
         * 区域审核试卷
         */
        const val AUDIT = "audit"

        /**
         * 临时试卷（智能组卷使用）
         */
        const val TEMP = "temp"
    }

    /**
     * 试卷的状态
     */
    object PaperStatus {

        /**
         * 未开始
         */
        const val NOT_START = "not_start"

        /**
         * 进行中
         */
        const val UNDER_WAY = "under_way"

        /**
         * 已抽取
         */
        const val DRAW = "draw"

        /**
         * 重新抽取
         */
        const val DRAW_AGAIN = "draw_again"
    }

    /**
     * Holds a key name, not an address.
     */
    object BaseUrl {
        const val WRONG_QUESTION_API = "wrong_question_api";
    }

    /**
     * 专门用于历史解析报告的   uts status
     * 有别于  ELearningExamAnswerApi's QUTStatus
     */
    object UtsStatus {
        /**
         * Bands follow the score ranges in the comments; for example, a score of 85 maps to
         * EXCELLENCE and 59 to NOT_UP.
         */
        const val OUTSTANDING = "outstanding"; // 优秀>=90
        const val EXCELLENCE = "excellence"; // 良好 80-89
        const val GOOD = "good"; // 提升 70-79
        const val UP = "up"; // 提高 60-69
        const val NOT_UP = "not_up"; // 未过 <60
        const val UNKNOWN = "unknown";
    }

    /**
     * 习题的作答状态
     */
    object QuestionAnswerStatus {

        /**
         * Values are plain codes, not a scale: CORRECT 5 and WRONG 7 lie below NOT_ALL_CORRECT 30,
         * so compare with equality only.
         */
        const val UNDO = 0

        const val DONE = 1

        /**
         * 全对
         */
        const val CORRECT = 5

        /**
         * 有对有错
         */
        const val NOT_ALL_CORRECT = 30

        /**
         * 全错
         */
        const val WRONG = 7

        const val INVALID = 9
    }

    /**
     * Each code is the full string including its prefix (FEP/, WAF/, LOCAL/, or none for
     * BAD_REQUEST), so matching must use the whole value.
     */
    object FepErrorCode {
        const val EXAM_NOT_EXIST = "FEP/EXAM_NOT_EXIST"; //试卷不存在
        const val EXAM_INVALID = "FEP/EXAM_INVALID"; // 试卷无效
        const val NEED_JOIN = "FEP/NEED_JOIN"; // 未参与考试
        const val FORBIDDEN = "FEP/FORBIDDEN"; // 不能重复参与考试
        /**
         * This one nests two prefixes, FEP/WAF/, in a single string.
         */
        const val NEEDREADY_UNJOINANDFINISHED = "FEP/WAF/AUXO_EXAM_NEEDREADY_UNJOINANDFINISHED"; // 考试未开始或已结束
        const val INTERNAL_SERVER_ERROR = "WAF/INTERNAL_SERVER_ERROR"; // 服务器错误
        const val BAD_REQUEST = "BAD_REQUEST"; // 请求超时
        const val INVALID_SESSION_ID = "FEP/INVALID_SESSION_ID"; // 请求超时
        const val NETWORK_INVALID = "LOCAL/NETWORK_INVALID"; // 网络不可用
        const val POST_ANSWER_ERROR = "LOCAL/POST_ANSWER_ERROR"; // 答案数据上传错误

        const val SCHOOL_CLASS_NOT_EXIST = "FEP/SCHOOL_CLASS_NOT_EXIST"; // 班级不存在
        const val STUDENT_IS_EMPTY = "FEP/STUDENT_IS_EMPTY"; // 添加学生对象为空

        const val TEACHER_AND_CLASS_NOT_MATCH = "FEP/TEACHER_AND_CLASS_NOT_MATCH"; // 教师不属于该班级
        const val PAPER_NOT_EXIST = "FEP/PAPER_NOT_EXIST"; // 试卷不存在
        const val STUDENT_AND_CLASS_NOT_MATCH = "FEP/STUDENT_AND_CLASS_NOT_MATCH"; // 学生不属于该班级 425 学生与班级不匹配
        const val PAPER_IS_NOT_UNITTEST = "FEP/PAPER_IS_NOT_UNITTEST"; // 该试卷是不是单元测试试
        const val STUDENT_HAS_BEAN_GRADUATED = "FEP/STUDENT_HAS_BEAN_GRADUATED"; // 学生毕业
        const val NOT_MATCH_EDUPERIOD = "FEP/NOT_MATCH_EDUPERIOD"; // 学生不属于该班级 426 错误，或者试卷和班级不匹配
        const val SCHOOL_YEAR_PERIOD_NOT_EXIST = "FEP/SCHOOL_YEAR_PERIOD_NOT_EXIST"; // 426 学年不存在

        const val UPLOAD_EXAM_ATTACHMENT_ERROR = "LOCAL/UPLOAD_EXAM_ATTACHMENT_ERROR"; // 考试附件（图片等）上传错误
    }
}
