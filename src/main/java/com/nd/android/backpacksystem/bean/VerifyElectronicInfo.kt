package com.nd.android.backpacksystem.bean

import java.io.Serializable

/**
 *
 * @param id 电子票据的ID
 * @param status 电子票据状态，当前未知
 * @param targetUid 持有该票据的uid
 * @param sourceUid 转入该背包的uid
 * @param name 电子票据的名称
 * @param beginTime 票据开始使用时间
 * @param expireTime 票据过期时间
 * @param ableToExpired 该票据是否可过期 1:可以过期
 * @param logTime 如果状态改变，对应的log更新的时间
 */
data class VerifyElectronicInfo (
    val id: Int,
    var status: Int,
    val targetUid: Long,
    val sourceUid: Long,
    val name: String,
    val beginTime: Long?,
    val expireTime: Long,
    val ableToExpired: Int,
    var logTime: Long?
): Serializable
