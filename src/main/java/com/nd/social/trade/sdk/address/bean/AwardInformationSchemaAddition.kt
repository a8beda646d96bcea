/*
 * Extra flags for an award form field, read by Jackson from snake_case JSON keys. Each is a
 * nullable Boolean, so it has three states: true, false or unset.
 */
package com.nd.social.trade.sdk.address.bean

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class AwardInformationSchemaAddition constructor(
        /**
         * 运营账号是否可见
         */
        @JsonProperty("operator_identification")
        val operator: Boolean?,
        /**
         * 是否允许获取通讯录获取信息
         */
        @JsonProperty("address_book_identification")
        val addressBook: Boolean?,
        /**
         * 数字字母密码键盘
         */
        @JsonProperty("num_lock")
        val numLock: Boolean?
) : Serializable
