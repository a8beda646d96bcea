/*
 * A Jackson-mapped, Serializable award holding its id, its name and an optional list of field
 * schemas for the information to collect.
 */
package com.nd.social.trade.sdk.address.bean

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class AwardInformation constructor(
        /**
         * 奖品ID
         */
        @JsonProperty("id")
        val id: Long,

        /**
         * 奖品名称
         */
        @JsonProperty("name")
        val awardName: String,

        /**
         * 信息采集内容
         */
        @JsonProperty("items")
        val schema : List<AwardInformationSchema>?
) : Serializable
