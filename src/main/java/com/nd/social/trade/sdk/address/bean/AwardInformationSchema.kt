/*
 * One input field of an award's information form, bound from JSON by Jackson. It carries a name, a
 * key, a type, an optional placeholder and pattern, and a required flag. It also carries optional
 * length bounds, remarks and extra flags. The nullable properties are the ones the comments mark
 * as optional. Being Serializable lets it travel inside AwardInformation.
 */
package com.nd.social.trade.sdk.address.bean

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class AwardInformationSchema constructor(
        /**
         *  字段名称
         */
        @JsonProperty("name")
        val awardSchemaName: String,

        @JsonProperty("key")
        val key: String,

        /**
         * 字段类型
         */
        @JsonProperty("type")
        val type: String,

        /**
         * 提示话术：非必填信息
         */
        @JsonProperty("placeholder")
        val placeHolder: String?,

        /**
         * 格式约束：非必填信息
         */
        @JsonProperty("pattern")
        val pattern: String?,

        /**
         * 是否必填
         */
        @JsonProperty("required")
        val required: Boolean,

        /**
         * 最大长度
         */
        @JsonProperty("max_length")
        val maxLength: Int?,

        /**
         * 最小长度
         */
        @JsonProperty("min_length")
        val minLength: Int?,

        /**
         * 备注信息
         */
        @JsonProperty("remarks")
        val remarks: String?,


        /**
         * 扩展信息
         */
        @JsonProperty("additional")
        val additional: AwardInformationSchemaAddition?
) : Serializable
