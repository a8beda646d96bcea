/*
 * Declares two ways to verify an electronic ticket: through the QR code endpoint with an overdue
 * flag, or by a manual code. Each returns the resulting Item.
 */
package com.nd.android.backpacksystem.sdk.serviceInterface

import com.nd.android.backpacksystem.sdk.bean.Item
import com.nd.smartcan.frame.exception.DaoException

interface IElectronicTicketService {

    /**
     * 动态核销电子票券
     */
    @Throws(DaoException::class)
    fun qrcodeVerifyElectronicTicket(code:String, overdueVerification:Boolean): Item

    /**
     * 手动核销电子票券
     */
    @Throws(DaoException::class)
    fun manualVerifyElectronicTicket(code:String): Item

}
