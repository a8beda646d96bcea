/*
 * Holds one electronic ticket parsed by Jackson, with each property bound to the JSON key of the
 * same name through @JsonProperty, and implements Serializable.
 */
package com.nd.android.backpacksystem.sdk.bean

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * Only id, status and logTime are var, so only these can be changed after parsing; all other
 * properties are fixed at construction.
 */
data class ElectronicTicketInfo(
    /*核销物品ID*/
    @JsonProperty("id")
    var id: Int,

    /**
    核销物品状态
    1 正常
    2 锁定
    3 已过期
    4 已核销
     */
    @JsonProperty("status")
    var status: Int?,

    /*电子票券的icon资源*/
    @JsonProperty("icon")
    val icon: String,
    /*核销码ID*/
    @JsonProperty("code")
    val code: String,
    /*电子票券的名字*/
    @JsonProperty("name")
    val name: String,

    /*生效时间，如果为空则无生效时间限制*/
    @JsonProperty("beginTime")
    val beginTime: Long?,

    /*过期时间，如果为空则无过期时间限制*/
    @JsonProperty("expireTime")
    val expireTime: Long,

    /*线上过期核销标识位，0：不可过期核销，1：可过期核销*/
    @JsonProperty("ableToExpired")
    val ableToExpired: Int,

    /*口播*/
    @JsonProperty("note")
    val note: String,

    /*核销时间*/
    @JsonProperty("logTime")
    var logTime: Long?
) : Serializable
