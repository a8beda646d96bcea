/*
 * Rewrites each outgoing OkHttp request and then inspects the reply. The URL is re-parsed, the app
 * id header is added, SdpAuthorization signs the request, and a role-type header is added when
 * SdkConst.roleType is set. After the call proceeds, any status of 400 or above has its plain-text
 * body parsed as ErrorResponseBean and passed to SlpRequestErrorHandler. The response is returned
 * to the caller either way.
 */
package com.nd.slp.sdk.networkx

import com.nd.sdp.slp.sdk.network.ErrorResponseBean
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.nd.sdp.slp.common.SdkConst
import com.nd.smartcan.appfactory.AppFactory
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.HttpHeaders
import java.io.IOException

class SlpRequestInterceptor : okhttp3.Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        // The URL is re-parsed into a java.net.URI string, and this same string is used for the
        // request, the signature and the error handler's log.
        val decodedUrl = HttpUrl.parse(originalRequest.url().toString()).uri().toString();

        requestBuilder.url(decodedUrl)

        requestBuilder.header("sdp-app-id", AppFactory.instance().configManager.getEnvironment("appid"))

        val requestMethod = originalRequest.method()

        // Signing runs after the URL and app id are set, so it sees the rewritten URL.
        SdpAuthorization.addAuthorization(decodedUrl, requestMethod, requestBuilder)

        //组装用户角色类型
        SdkConst.roleType?.apply {
            requestBuilder.header("role-type",this)
        }

        val response = chain.proceed(requestBuilder.build())

        if(response.code() >= 400){
            //处理部分错误码
            var errorResponseBean: ErrorResponseBean? = null
            if(HttpHeaders.hasBody(response)){
                // Compressed bodies are skipped, so the handler gets a null bean and falls back to
                // the status code.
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
        return contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)
    }

}
