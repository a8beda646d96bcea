/*
 * Extension helpers for RxJava and Retrofit responses. schedule moves subscription to one
 * scheduler and observation to another. The body and error helpers read an OkHttp error body and
 * parse it with Gson into ErrorResponseBean. getSdpNativeCode builds on getErrResponseBean and
 * falls back to SDP_ERROR_CODE_UNKNOWN when the throwable is not an HttpException or its body
 * cannot be parsed.
 */
package com.nd.slp.sdk.networkx

import com.nd.sdp.slp.sdk.network.ErrorResponseBean
import com.google.gson.Gson
import com.nd.sdp.slp.common.utils.Log
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * 显式声明接口返回和请求工作在指定的线程上(默认IO线程接口访问,MAIN线程返回)
 */
@JvmOverloads
fun <T> Observable<T>.schedule(subscribeOn: Scheduler = Schedulers.io(),
                               observeOn: Scheduler = AndroidSchedulers.mainThread()): Observable<T> =
        this.subscribeOn(subscribeOn).observeOn(observeOn)

@JvmOverloads
fun <T> Flowable<T>.schedule(subscribeOn: Scheduler = Schedulers.io(),
                             observeOn: Scheduler = AndroidSchedulers.mainThread()): Flowable<T> =
        this.subscribeOn(subscribeOn).observeOn(observeOn)

/**
 * 获得 HTTP 响应 body 的内容
 */
fun ResponseBody.getContent(): String? {
    try {
        val len = contentLength()
        val source = source()
        // Loading the whole body into the buffer before cloning lets the text be read without
        // consuming the source.
        source.request(Long.MAX_VALUE) // Buffer the entire body.
        val buffer = source.buffer()

        var charset: Charset = Charset.forName(DEFAULT_CHARSET_NAME)
        val contentType = contentType()
        if (contentType != null && SDP_HTTP_MEDIA_TYPE == contentType.type()
                && SDP_HTTP_MEDIA_SUB_TYPE == contentType.subtype()) {
            //仅当 HTTP 响应类型为 json 才进行内容解码
            try {
                // Uses the charset declared in the content type and keeps UTF-8 when none is
                // declared or the declared name is unsupported.
                charset = contentType.charset(charset)
            } catch (e: UnsupportedCharsetException) {
                Log.d("NetworkExtFun.ResponseBody.getContent()", "Couldn't decode the response body; charset is likely malformed.")
            }

        }

        // A declared length of zero yields null; an unknown length (-1) still reads the buffered
        // text.
        return if (len == 0L) null else buffer.clone().readString(charset)

    } catch (e: IOException) {
        e.printStackTrace()
    }

    return null
}

fun HttpException.getErrResponseBean(): ErrorResponseBean? {
    val err = this.response().errorBody().getContent()

    // An empty or blank error body yields null without attempting a Gson parse.
    if (err == null || err.isNullOrBlank()) return null

    try {
        return Gson().fromJson(err, ErrorResponseBean::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return null
}

fun Throwable.getErrResponseBean(): ErrorResponseBean? {
    return if (this is HttpException) {
        getErrResponseBean()
    } else null
}

fun Throwable.getSdpNativeCode(): String {

    return if (this is HttpException) {
        val ret = getErrResponseBean()
        if (null == ret) SDP_ERROR_CODE_UNKNOWN
        else ret!!.code
    } else SDP_ERROR_CODE_UNKNOWN
}
