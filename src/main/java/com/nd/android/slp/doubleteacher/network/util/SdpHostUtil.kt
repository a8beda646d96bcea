/*
 * Looks up the SdpFriendServerHost property in the double-teacher component's service
 * configuration, passing null as the default when the property is absent.
 */
package com.nd.android.slp.doubleteacher.network.util

import com.nd.sdp.slp.common.SlpComponent
import com.nd.smartcan.appfactory.AppFactory

object SdpHostUtil {

    /**
     * 获取sdp好友服务器地址
     */
    @JvmStatic
    fun getSdpFriendServerHost(): String {
        val property = AppFactory.instance().configManager
                .getServiceBean(SlpComponent.DOUBLE_TEACHER.componentId)
                .getProperty("SdpFriendServerHost", null)
        return property
    }
}
