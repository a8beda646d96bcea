package com.nd.slp.sdk.networkx.retrofit2

import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.IOException

class GsonResponseBodyConverter<T> constructor(private val adapter: TypeAdapter<T>) : Converter<ResponseBody, T> {

    /**
     * A null or empty body returns null instead of being passed to the adapter. An IOException
     * is rethrown to the caller. JSON syntax errors from fromJson are not caught here.
     */
    override fun convert(value: ResponseBody?): T? {

        try {
            val response = value?.string()

            //此处需要特殊处理一下，放置因空数据解析出现异常
            if (null == response || response.isEmpty()) {
                return null
            } else {
                val result = adapter.fromJson(response)
                return result
            }
        } catch (e: IOException) {
            // conversion failed
            e.printStackTrace()
            throw e
        } finally {
            // The body is closed on every path.
            value?.close()
        }

        return null
    }
}
