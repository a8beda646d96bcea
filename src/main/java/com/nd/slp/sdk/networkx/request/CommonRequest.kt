/*
 * Builds request URLs and query strings by reflecting over the fields a subclass declares and
 * reading each field's RestfulFieldProvider annotation; fields without it or with ignoreField set
 * are skipped. getUrl puts RequestClient.getBaseApi() in front of the parent URL. getRealUrl
 * starts from that result, fills BIND fields into "${name}" placeholders, and appends non-null
 * PARAMS fields as a raw query string. getParamsString returns only the PARAMS part, with each
 * value URI-encoded by parseValue.
 */
package com.nd.slp.sdk.networkx.request

import android.net.Uri
import com.nd.android.component.mafnet.BaseRequest
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider
import com.nd.android.component.mafnet.constant.FieldType
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.smartcan.commons.util.logger.Logger
import java.lang.reflect.Field

@Deprecated(message = "教师端组件、诊断-批阅组件（中的教师批阅模块）、" +
        "学生端组件（中的学版模块）使用了maf框架，后续重构中应统一使用retroft2+rxjava2+okhttp3")
open class CommonRequest : BaseRequest() {

    /**
     * The two strings are joined directly with no separator added, so any slash between them must
     * come from one of the two parts.
     */
    override fun getUrl(): String {
        return RequestClient.getBaseApi() + super.getUrl()
    }

    /**
     * 获取真实url
     */
    fun getRealUrl(): String{
        // Reading url calls the getUrl override, so the base API prefix is already present before
        // any substitution.
        var commonUrl = url

        // declaredFields covers only fields declared on the runtime subclass, not inherited ones,
        // and reflection does not guarantee their order, so the order of query parameters follows
        // whatever order the JVM returns.
        var fields = javaClass.declaredFields
        var stringBuilder = StringBuilder()
        for (field in fields) {
            try {
                field.isAccessible = true
                val provider = field.getAnnotation<RestfulFieldProvider>(RestfulFieldProvider::class.java)
                // 获取当前类的参数信息
                val value = field.get(this)

                // 根据类型对url进行替换或者拼接参数
                if (provider != null && !provider.ignoreField) {
                    val type = provider.type

                    when (type) {
                        FieldType.BIND -> {
                            // Every occurrence of the placeholder is replaced; for example, field
                            // id = 5 turns "/user/${id}/info" into "/user/5/info".
                            val key = "\${" + field.name + "}"

                            // This NullPointerException is not caught by the
                            // IllegalAccessException handler below, so it escapes to the caller.
                            if (value == null) {
                                throw NullPointerException()
                            }

                            commonUrl = commonUrl.replace(key, value.toString())
                        }
                        // Values are appended through toString without encoding. For example, page
                        // = 1 and size = 20 add "?page=1&size=20", with "?" before the first pair
                        // and "&" before each later one.
                        FieldType.PARAMS -> if (value != null) {
                            if (stringBuilder.length == 0) {
                                stringBuilder.append("?")
                            } else {
                                stringBuilder.append("&")
                            }

                            stringBuilder.append(field.name)
                                    .append("=")
                                    .append(value)
                        }
                        else -> {
                        }
                    }
                }
            } catch (e: IllegalAccessException) {
                // On an access failure the field is logged and left out, and the loop continues.
                Logger.e("CommonRequest", e.message)
            }

        }

        // With no non-null PARAMS fields, the URL is returned with only its placeholders filled.
        return if (stringBuilder.length > 0) commonUrl + stringBuilder.toString() else commonUrl
    }

    override fun getParamsString(): String {

        val stringBuilder = StringBuilder()

        // 获取当前类的成员变量
        val fields = javaClass.declaredFields
        for (field in fields) {
            try {
                field.isAccessible = true
                val provider = field.getAnnotation<RestfulFieldProvider>(RestfulFieldProvider::class.java)    // 判断是否有RestfulFieldProvider标记
                val value = field.get(this)// 获取当前类的参数信息

                // BIND fields are excluded here because their values belong in the path, not the
                // parameter string.
                if (provider != null && !provider.ignoreField && provider.type == FieldType.PARAMS) {

                    // 只有类型为PARAMS的字段才添加到最后的参数中
                    if (value != null) {
                        // No leading "?" is added, unlike in getRealUrl. Pairs are only joined
                        // with "&", giving for example "page=1&name=a%20b".
                        if (stringBuilder.length > 0) {
                            stringBuilder.append("&")
                        }

                        stringBuilder.append(parseValue(field, value))
                    }
                }
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }
        return stringBuilder.toString()
    }

    /**
     * Produces "name=value" with only the value encoded. Lists are joined with commas and their
     * non-String items are skipped. For example, ["a","b"] becomes "tags=a%2Cb", because
     * Uri.encode also encodes the comma.
     */
    private fun parseValue(field: Field, value: Any?): String {

        if (value == null) {
            return ""
        }

        var valueStr = ""

        if (value is String) {
            valueStr = value.toString()
        } else if (value is List<*>) {

            // 列表类型默认逗号拼接
            val list = value as List<*>
            val size = list.size
            for (i in 0 until size) {

                val item = list[i]
                if (item is String) {
                    valueStr += item.toString()
                    if (i + 1 < size) {
                        valueStr += ","
                    }
                }
            }
        } else {
            valueStr = value.toString()
        }

        valueStr = Uri.encode(valueStr)
        return field.name + "=" + valueStr
    }
}
