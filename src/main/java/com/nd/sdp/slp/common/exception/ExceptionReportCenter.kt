/*
 * Logs a business error locally and sends it to the platform exception reporter. The three public
 * calls differ only in log priority (warn for uploadWarn, error for the other two) and in the
 * ExcLevel they pass. All three then call uploadBizErrorWithTraceId, which puts the tag, code,
 * message and device brand, model and version into an extras map. It lets the caller's optional
 * callback edit that map, wraps everything in a BusinessException and reports it. @JvmOverloads
 * gives Java callers overloads that omit the trailing defaulted arguments.
 */
package com.nd.sdp.slp.common.exception

import android.text.TextUtils
import android.util.Log
import com.nd.android.exception.BusinessException
import com.nd.android.exception.ExcLevel
import com.nd.android.exception.ExceptionReporter

/**
 * 异常上报中心
 */

object ExceptionReportCenter {

    @JvmOverloads
    @JvmStatic
    fun uploadWarn(loggerTag : String, errorCode : String, message : String, throwable: Throwable?=null, traceId : String? = "",
                   method: ((MutableMap<String, Any>) -> Unit)? = null) {
        //打印log
        Log.w(loggerTag, message)
        uploadBizErrorWithTraceId(ExcLevel.WARN, loggerTag, errorCode, message, throwable, traceId, method)
    }

    /**
     *
     * @param loggerTag 错误发生的地方，如SlpExamInnovationManger, 可以理解为模块的名字,规则为[模块名]
     * @param errorCode 错误码, 上报错误的名称, code规则为[模块名] + "/" + [自定义error code]
     * @param traceId 测验异常错误
     */
    @JvmOverloads
    @JvmStatic
    fun uploadError(loggerTag : String, errorCode : String, message : String, throwable: Throwable?= null, traceId: String? = "",
                    method: ((MutableMap<String, Any>) -> Unit)? = null) {
        //打印log
        Log.e(loggerTag, message)
        uploadBizErrorWithTraceId(ExcLevel.ERROR, loggerTag, errorCode, message, throwable, traceId, method)
    }

    @JvmOverloads
    @JvmStatic
    fun uploadFatal(loggerTag : String, errorCode : String, message : String, throwable: Throwable?= null, traceId: String? = "",
                    method: ((MutableMap<String, Any>) -> Unit)? = null) {
        //打印log
        Log.e(loggerTag, message)
        uploadBizErrorWithTraceId(ExcLevel.FATAL, loggerTag, errorCode, message, throwable, traceId, method)
    }

    /**
     * 上报通知后台错误
     *
     * @param loggerTag    错误发生的地方，如SlpExamInnovationManger, 可以理解为模块的名字,规则为[模块名]
     * @param errorCode    错误码, 上报错误的名称, code规则为[模块名] + "/" + [自定义error code]
     * @param message      错误的详细描述信息
     */
    @JvmStatic
    private fun uploadBizErrorWithTraceId(exceptionLevel: ExcLevel,
                                          loggerTag: String,
                                          errorCode: String,
                                          message: String,
                                          throwable: Throwable?,
                                          traceId: String?,
                                          method: ((MutableMap<String, Any>) -> Unit)?= null) {

        //设置手机品牌、型号、版本，暂存上报的异常信息
        val extraMap = HashMap<String, Any>()
        extraMap["logger_tag"] = loggerTag
        extraMap["error_code"] = errorCode
        extraMap["message"] = message
        extraMap["phone_brand"] = PhoneInfoUtil.getDeviceBrand()
        extraMap["phone_model"] = PhoneInfoUtil.getSystemModel()
        extraMap["phone_version"] = PhoneInfoUtil.getSystemVersion()

        // The callback runs after the six fixed keys are written, so it can add entries or
        // overwrite any of them. It edits the same map that becomes the exception's extras.
        if (method != null) {
            method.invoke(extraMap)
        }

        //创建异常并且上报
        val exception = BusinessException(loggerTag, errorCode, message)
        exception.level = exceptionLevel
        exception.extras = extraMap
        // When no throwable is passed, a new Throwable is created here so the report still carries
        // a stack, one that starts in this method.
        exception.errorStack = throwable ?: Throwable(message)

        //仅在传入traceId时设置
        if(!TextUtils.isEmpty(traceId)){
            exception.setTraceId(traceId)
        }

        val reportResult =  ExceptionReporter.reportException(exception)
        // The result is only logged at debug level; a failed report is neither retried nor thrown.
        Log.d("ExceptionReportCenter", "ReportException result:$loggerTag  $reportResult")
    }
}
