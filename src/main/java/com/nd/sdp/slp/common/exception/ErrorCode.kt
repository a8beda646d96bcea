/*
 * Defines error-code strings grouped by module, each of the form module name, "/", then a code,
 * which is the form ExceptionReportCenter documents for its errorCode argument. The nested objects
 * only namespace the constants. A report carries the text value, not the Kotlin name, so renaming
 * a constant leaves reports unchanged while editing a value changes what they contain.
 */
package com.nd.sdp.slp.common.exception

/**
 * errorCode 命名规则[模块] + "/" + [自定义error code]
 */
object ErrorCode {

    object Sdk {
        const val SERVER_TIME_REQUEST_FAILED = "Sdk/SERVER_TIME_REQUEST_FAILED"
        const val SERVER_TIME_CALCULATE_FAILED = "Sdk/SERVER_TIME_CALCULATE_FAILED"
        const val IM_PUSH_UNBIND_FAILED = "Sdk/IM_PUSH_UNBIND_FAILED"
    }

    object Common {
        //网络未连接
        const val NETWORK_UNAVAILABLE = "Common/NETWORK_UNAVAILABLE"
        //权限被拒绝
        const val PERMISSION_DENY = "Common/PERMISSION_DENNY"
        //RxJava处理时发生错误
        const val RX_JAVA_ERROR = "Common/RX_JAVA_ERROR"
        //网络请求错误
        const val REQUEST_ERROR = "Common/REQUEST_ERROR"

    }

    /**
     * Short suffixes such as WRITE and READ stay unique overall because the "UserInfoBiz/" prefix
     * is part of each value.
     */
    object UserInfoBiz {
        const val WRITE = "UserInfoBiz/WRITE"//写入文件失败
        const val READ = "UserInfoBiz/READ"//获取UserInfo时发生异常
        const val IS_NULL = "UserInfoBiz/IS_NULL"//获取到的UserInfo为空
    }

    object ExamMark {
        //老师批改过程中发生异常
        const val QUESTION_MARK_FAILED = "ExamMark/QUESTION_MARK_FAILED"
    }

    object ExamOverview {
        const val PAPER_LOAD_FAILED = "ExamOverview/PAPER_LOAD_FAILED"
    }

    /**
     * Has the same suffix as ExamAnswer.IMAGE_UPLOAD_FAILED, but the module prefix keeps the two
     * values distinct.
     */
    object ExamPreview {
        const val IMAGE_UPLOAD_FAILED = "ExamPreview/IMAGE_UPLOAD_FAILED"
    }

    object ExamAnswer {
        //图片上传失败
        const val IMAGE_UPLOAD_FAILED = "ExamAnswer/IMAGE_UPLOAD_FAILED"
        //音频上传失败
        const val AUDIO_UPLOAD_FAILED = "ExamAnswer/AUDIO_UPLOAD_FAILED"
        //图片加载失败
        const val IMAGE_LOAD_FAILED = "ExamAnswer/IMAGE_LOAD_FAILED"
        //调用系统图片选择器失败
        const val IMAGE_PICKER_FAILED = "ExamAnswer/IMAGE_PICKER_FAILED"
        //作答数据初始化发生异常
        const val QUESTION_ANSWER_DATA_INIT_FAILED = "ExamAnswer/QUESTION_ANSWER_DATA_INIT_FAILED"
        //作答数据提交服务端失败
        const val QUESTION_ANSWER_DATA_UPLOAD_FAILED = "ExamAnswer/QUESTION_ANSWER_DATA_UPLOAD_FAILED"
        //作答数据保存至本地失败
        const val QUESTION_ANSWER_DATA_SAVE_FAILED = "ExamAnswer/QUESTION_ANSWER_DATA_SAVE_FAILED"
        //作答数据从本地恢复失败
        const val QUESTION_ANSWER_DATA_RESTORE_FAILED = "ExamAnswer/QUESTION_ANSWER_DATA_RESTORE_FAILED"
        //作答文件创建失败
        const val QUESTION_ANSWER_FILE_CREATE_FAILED = "ExamAnswer/QUESTION_ANSWER_FILE_CREATE_FAILED"
        //作答文件删除失败
        const val QUESTION_ANSWER_FILE_DELETE_FAILED = "ExamAnswer/QUESTION_ANSWER_FILE_DELETE_FAILED"
        //作答文件锁定失败
        const val QUESTION_ANSWER_FILE_LOCK_FAILED = "ExamAnswer/QUESTION_ANSWER_FILE_LOCK_FAILED"
        //作答文件解锁失败
        const val QUESTION_ANSWER_FILE_UNLOCK_FAILED = "ExamAnswer/QUESTION_ANSWER_FILE_UNLOCK_FAILED"
        //作答文件恢复失败
        const val QUESTION_ANSWER_FILE_RESTORE_FAILED = "ExamAnswer/QUESTION_ANSWER_FILE_RESTORE_FAILED"
    }

    /**
     * Unlike the other groups, the part after the slash here is the callback's camelCase name,
     * onReceivedSslError, not an upper-case code.
     */
    object WebView {
        //WebView SSL发生错误
        const val ON_RECEIVED_SSL_ERROR = "WebView/onReceivedSslError"
    }
}
