/*
 * Implements the ticket service by passing each call straight to ElectronicTicketDao. It adds no
 * checks or conversion, so a DaoException reaches the caller unchanged.
 */
package com.nd.android.backpacksystem.sdk.serviceInterface.impl

import com.nd.android.backpacksystem.sdk.bean.Item
import com.nd.android.backpacksystem.sdk.dao.ElectronicTicketDao
import com.nd.android.backpacksystem.sdk.serviceInterface.IElectronicTicketService
import com.nd.smartcan.frame.exception.DaoException

internal class ElectronicTicketServiceImpl : IElectronicTicketService {
    @Throws(DaoException::class)
    override fun qrcodeVerifyElectronicTicket(code: String, overdueVerification: Boolean): Item {
        // A new DAO is built for each call, so no DAO instance is shared between requests.
        return ElectronicTicketDao().qrcodeVerifyElectronicTicket(code, overdueVerification)
    }

    @Throws(DaoException::class)
    override fun manualVerifyElectronicTicket(code: String): Item {
        return ElectronicTicketDao().manualVerifyElectronicTicket(code)
    }
}
