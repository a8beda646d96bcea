/*
 * Pairs a verification code with its log time, both bound to JSON keys through Jackson; code is
 * the only mutable property.
 */
package com.nd.android.backpacksystem.sdk.bean

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class ManualTicketInfo(
    /*核销码*/
    @JsonProperty("code")
    var code: String,
    /*核销时间*/
    @JsonProperty("logTime")
    val logTime: Long
) : Serializable
