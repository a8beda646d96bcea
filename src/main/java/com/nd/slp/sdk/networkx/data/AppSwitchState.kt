/*
 * Gson maps the JSON turn_off field onto this flag, which stays false when the field is absent.
 */
package com.nd.slp.sdk.networkx.data

import com.google.gson.annotations.SerializedName

data class AppSwitchState(
    @SerializedName("turn_off")
    val turnOff: Boolean = false     //控制开关，为true时表示关闭
)
