/*
 * Reads the NDR gateway host from the SDK component's service configuration under the
 * "ndr_gateway_api" property, returning null when that property is not set.
 */
package com.nd.slp.faq.util;

import com.nd.sdp.slp.common.SlpComponent;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * HostUtils
 */

public class HostUtils {

    private static final String GAOJJ_NDR_HOST = "ndr_gateway_api";

    /**
     * 获取 NDR 网关服务的host
     *
     * @return String
     */
    public static String getGaojjNdrServiceHost() {
        return AppFactory.instance().getConfigManager().getServiceBean(SlpComponent
                .SDK.getComponentId()).getProperty(GAOJJ_NDR_HOST, null);
    }
}
