/*
 * Result of a mobile number lookup, mapped by Jackson, with the number, province, city, carrier
 * and a location text. Every field may be null. Unlike the award beans, it is not Serializable.
 */
package com.nd.social.trade.sdk.address.bean

import com.fasterxml.jackson.annotation.JsonProperty

data class MobileLocation constructor(
        /**
         * 手机号码
         */
        @JsonProperty("mobile")
        val mobile :String?,

        /**
         * 省份
         */
        @JsonProperty("province")
        val province :String?,

        /**
         * 城市
         */
        @JsonProperty("city")
        val city :String?,

        /**
         * 运营商
         */
        @JsonProperty("operator")
        val operator :String?,

        /**
         * 归属地
         */
        @JsonProperty("location")
        val location :String?
)
