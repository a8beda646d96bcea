/*
 * Applies the same URL rewrite, app id header and error-body handling as SlpRequestInterceptor,
 * but adds no authorization or role-type header, so requests go out unsigned.
 */
package com.nd.slp.sdk.networkx

import com.nd.sdp.slp.sdk.network.ErrorResponseBean
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.nd.smartcan.appfactory.AppFactory
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.HttpHeaders
import java.io.IOException

/**
 * 没有免密登陆
 */

class SlpRequestNoAuthInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        val decodedUrl = HttpUrl.parse(originalRequest.url().toString()).uri().toString();

        requestBuilder.url(decodedUrl)

        requestBuilder.header("sdp-app-id", AppFactory.instance().configManager.getEnvironment("appid"))

        // Even without a signature, a 401 that comes back still reaches SlpRequestErrorHandler and
        // may resync server time.
        val response = chain.proceed(requestBuilder.build())

        if(response.code() >= 400){
            //处理部分错误码
            var errorResponseBean: ErrorResponseBean? = null
            // A body is parsed only when one is present and not content-encoded; malformed JSON is
            // printed and leaves the bean null, so handling falls back to the status code.
            if(HttpHeaders.hasBody(response)){
                if(!response.headers().bodyEncoded()){
                    val content = response.body().getContent()

                    if(content != null){
                        try {
                        // 尝试解析ErrorResponse
                        errorResponseBean = Gson().fromJson(content,ErrorResponseBean::class.java)
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    }
                  }
                }
            }

            SlpRequestErrorHandler.handleErrorResponse(decodedUrl,response.code(),errorResponseBean)
        }

        return response
    }

    private fun Headers.bodyEncoded(): Boolean {
        val contentEncoding = this.get("Content-Encoding")
        // A missing Content-Encoding or the value identity counts as plain text; any other value,
        // such as gzip, counts as encoded.
        return contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)
    }

}
