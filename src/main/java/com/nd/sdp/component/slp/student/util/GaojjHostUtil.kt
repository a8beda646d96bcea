/*
 * Reads the FAQ base API host from the SDK component's service configuration, passing null as the
 * default value.
 */
package com.nd.sdp.component.slp.student.util

import com.nd.sdp.slp.common.SlpComponent
import com.nd.smartcan.appfactory.AppFactory

object GaojjHostUtil {

    val GAOJJ_FAQ_HOST = "faq_base_api"

    @JvmStatic
    fun getGaojjFaqServerHost():String{
       return AppFactory.instance().configManager.getServiceBean(SlpComponent.SDK.componentId)
               .getProperty(GAOJJ_FAQ_HOST, null)
    }
}
