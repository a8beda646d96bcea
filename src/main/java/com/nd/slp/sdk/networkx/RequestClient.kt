/*
 * Builds Retrofit service proxies for the SDK's HTTP APIs and reads the SDK's server addresses
 * from the app's component configuration. Two lazily built OkHttp clients are shared by every
 * service: one is used for authorized calls and one for calls without authorization. The
 * class-based builders read base_api, append the value of the interface's Service annotation, and
 * pass the result to the URL-based builders. Those builders make a Retrofit with the Gson
 * converter and the RxJava2 call adapter, then create the proxy. getAutoLoginWebUrl combines
 * base_web with a MAC signature to form a login link.
 */
package com.nd.slp.sdk.networkx

import com.nd.slp.sdk.networkx.annotation.Service
import com.nd.slp.sdk.networkx.retrofit2.SlpGsonConverterFactory
import com.nd.smartcan.appfactory.AppFactory
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Has a private constructor and no instance members, so everything is reached through the
 * companion's static methods.
 */
class RequestClient private constructor() {
    companion object {
        private val TAG: String = RequestClient::class.java.name

        /**
         * Built once on first access, since Kotlin's lazy is synchronized by default, and reused
         * by every authorized service. The logging interceptor is added first, so it logs the
         * request before the next interceptor changes it.
         */
        private val DEFAULT_CLIENT: OkHttpClient by lazy {
            OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                // headers are not logged because they carry the Authorization token
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .addInterceptor(SlpRequestInterceptor())
                .build()
        }

        /**
         * Uses the same 30-second timeouts as DEFAULT_CLIENT, but logs at HEADERS level, which
         * prints request and response headers, and runs the no-auth interceptor.
         */
        private val NOAUTH_CLIENT: OkHttpClient by lazy {
            OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
                .addInterceptor(SlpRequestNoAuthInterceptor())
                .build()
        }

        /**
         * A new Retrofit is built on each call, but all of them share DEFAULT_CLIENT and its
         * connection pool. Retrofit rejects a baseUrl whose path does not end in "/", so one is
         * added (a host's address pointed at a path of another server has none).
         */
        private fun retrofit(baseUrl: String): Retrofit {
            return Retrofit.Builder()
                .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
                .addConverterFactory(SlpGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(DEFAULT_CLIENT)
                .build()
        }

        private fun retrofitNoAuth(baseUrl: String): Retrofit {
            return Retrofit.Builder()
                .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
                .addConverterFactory(SlpGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(NOAUTH_CLIENT)
                .build()
        }

        @JvmStatic
        fun <T> buildService(baseUrl: String, serviceClass: Class<T>): T {
            return retrofit(baseUrl).create(serviceClass)
        }

        @JvmStatic
        fun <T> buildServiceNoAuth(baseUrl: String, serviceClass: Class<T>): T {
            return retrofitNoAuth(baseUrl).create(serviceClass)
        }

        @JvmStatic
        fun <T> buildService(serviceClass: Class<T>): T {
            var baseUrl = getBaseApi()
            // Only the first Service annotation counts, and with none base_api is used as it
            // stands. The value is joined as plain text, so for SdkRequestService base_api gains a
            // trailing v1/.
            for (annotation in serviceClass.annotations) {
                if (annotation is Service) {
                    baseUrl += annotation.value
                    break
                }
            }
            return buildService(baseUrl, serviceClass)
        }

        @JvmStatic
        fun <T> buildServiceNoAuth(serviceClass: Class<T>): T {
            // Looks up the base URL the same way as buildService(Class), but the proxy runs on
            // NOAUTH_CLIENT.
            var baseUrl = getBaseApi()
            for (annotation in serviceClass.annotations) {
                if (annotation is Service) {
                    baseUrl += annotation.value
                    break
                }
            }
            return buildServiceNoAuth(baseUrl, serviceClass)
        }

        @JvmStatic
        fun getBaseApi(): String {
            // base_api, base_web, data-statistics-api, pbl_reward_api and short_api are all read
            // from this same service bean.
            return AppFactory.instance().configManager.getServiceBean("com.nd.sdp.component.slp-sdk").getProperty("base_api", null)
        }

        @JvmStatic
        fun getBaseWeb(): String {
            return AppFactory.instance().configManager.getServiceBean("com.nd.sdp.component.slp-sdk").getProperty("base_web", null)
        }

        @JvmStatic
        fun getAutoLoginWebUrl(fromWayUrl: String): String {
            var webUrl = fromWayUrl
            try {
                // The signature is computed over base_web itself with method GET, then URL-encoded
                // so it can be used as a query value.
                val auth = URLEncoder.encode(SdpAuthorization.getMACContent(getBaseWeb(), "GET"), "UTF-8")

                // %1$s takes the encoded fromWayUrl and %2$s takes the encoded signature;
                // autologin is appended to base_web with no separator added.
                webUrl = String.format(
                    getBaseWeb() + "autologin?fromway=%1\$s&" + "auth=%2\$s",
                    URLEncoder.encode(fromWayUrl, "UTF-8"), auth)

            } catch (e: Exception) {
                // A failure in signing or encoding is only printed, and fromWayUrl is then
                // returned unchanged.
                e.printStackTrace()
            }
            return webUrl
        }

        @JvmStatic
        fun getDataStatisticsApi(): String {
            return AppFactory.instance().configManager.getServiceBean("com.nd.sdp.component.slp-sdk").getProperty("data-statistics-api", null)
        }

        @JvmStatic
        fun getPblRewardApi(): String {
            return AppFactory.instance().configManager.getServiceBean("com.nd.sdp.component.slp-sdk").getProperty("pbl_reward_api", null)
        }

        @JvmStatic
        fun getShortApi(): String {
            return AppFactory.instance().configManager.getServiceBean("com.nd.sdp.component.slp-sdk").getProperty("short_api", null)
        }
    }
}
