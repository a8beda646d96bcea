/*
 * Reads the SdpFriendServerHost property from the STUDENT component's service configuration,
 * passing null as the default value.
 */
package com.nd.sdp.component.slp.student.util

import com.nd.sdp.slp.common.SlpComponent
import com.nd.smartcan.appfactory.AppFactory

object SdpHostUtil {

    @JvmStatic
    fun getSdpFriendServerHost():String{
        return AppFactory.instance().configManager.getServiceBean(SlpComponent.STUDENT.componentId)
                .getProperty("SdpFriendServerHost", null)
    }
}
