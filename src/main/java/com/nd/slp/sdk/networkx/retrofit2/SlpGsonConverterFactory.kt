/*
 * A Retrofit converter factory that asks Gson for a TypeAdapter matching each requested Type. It
 * wraps that adapter in GsonResponseBodyConverter for responses or GsonRequestBodyConverter for
 * request bodies. Because neither method returns null, this factory accepts every body type, and
 * Retrofit will not consult converter factories registered after it.
 */
package com.nd.slp.sdk.networkx.retrofit2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class SlpGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit):
            Converter<ResponseBody, *>? {
        // The cast only satisfies the generic signature; the adapter is still chosen by the
        // runtime Type.
        @Suppress("UNCHECKED_CAST")
        val adapter = gson.getAdapter(TypeToken.get(type) as TypeToken<Any>)
        return GsonResponseBodyConverter(adapter)
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>,
                                      methodAnnotations: Array<Annotation>, retrofit: Retrofit):
            Converter<*, RequestBody>? {
        @Suppress("UNCHECKED_CAST")
        val adapter = gson.getAdapter(TypeToken.get(type) as TypeToken<Any>)
        return GsonRequestBodyConverter<Any>(gson, adapter)
    }

    companion object {

        /**
         * Instances come only from these factory functions, either with a default Gson or with a
         * caller-configured one.
         */
        @JvmStatic
        fun create(): SlpGsonConverterFactory {
            return SlpGsonConverterFactory(Gson())
        }

        @JvmStatic
        fun create(gson: Gson): SlpGsonConverterFactory {
            return SlpGsonConverterFactory(gson)
        }
    }
}
