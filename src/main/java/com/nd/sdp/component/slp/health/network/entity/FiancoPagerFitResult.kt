package com.nd.sdp.component.slp.health.network.entity

import com.google.gson.annotations.SerializedName

/**
 *   用户是否已经报考
 */
data class FiancoPagerFitResult (
        @SerializedName("status")
        val status:Int?,
        @SerializedName("name")
        val statusName:String
)
