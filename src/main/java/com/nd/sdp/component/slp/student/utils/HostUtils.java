/*
 * Reads the faq_base_api property from the service configuration registered under the SDK
 * component id, and returns null when the property is absent.
 */
package com.nd.sdp.component.slp.student.utils;

import com.nd.sdp.slp.common.SlpComponent;
import com.nd.smartcan.appfactory.AppFactory;

public class HostUtils {
    private static final String GAOJJ_FAQ_HOST = "faq_base_api";

    public static String getGaojjFaqServiceHost() {
        return AppFactory.instance().getConfigManager().getServiceBean(SlpComponent.SDK.getComponentId()).getProperty(GAOJJ_FAQ_HOST,null);
    }
}
