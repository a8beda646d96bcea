/*
 * Sends electronic ticket verification requests to the server. Each method builds a path under the
 * configured server URL and puts the code into a JSON body; the QR method also adds the overdue
 * flag. It then posts the body and parses the reply as an Item. Both methods declare DaoException.
 */
package com.nd.android.backpacksystem.sdk.dao

import com.nd.android.backpacksystem.sdk.bean.Item
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig
import com.nd.smartcan.frame.exception.DaoException

import org.json.JSONObject

internal class ElectronicTicketDao : LoggableRestDao<Item>() {

    /**
     * The base URL is read from BackpackSdkConfig.serverUrl on each call, so a changed value
     * applies to later requests.
     */
    override fun getResourceUri(): String = BackpackSdkConfig.serverUrl

    @Throws(DaoException::class)
    fun qrcodeVerifyElectronicTicket(code: String, overdueVerification: Boolean): Item {
        val uri = "${getResourceUri()}/c/items/qrcode/verification"
        var json = JSONObject()
        json.put("code", code)
        // The flag is written as a JSON boolean, for example
        // {"code":"…","overdue_verification":true}.
        json.put("overdue_verification", overdueVerification)
        return post(
            uri, json.toString(), null, Item::class.java
        )
    }

    @Throws(DaoException::class)
    fun manualVerifyElectronicTicket(code: String): Item {
        val uri = "${getResourceUri()}/c/items/manual/verification"
        var json = JSONObject()
        json.put("code", code)
        // Unlike the QR method, the manual method sends only the code, with no overdue flag.
        return post(
            uri, json.toString(), null, Item::class.java
        )
    }

}
