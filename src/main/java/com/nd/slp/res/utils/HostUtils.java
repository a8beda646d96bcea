/*
 * Reads the gateway host from the service configuration registered under the SDK component's id;
 * the property default is null, so a missing entry yields null.
 */
package com.nd.slp.res.utils;

import com.nd.sdp.slp.common.SlpComponent;
import com.nd.smartcan.appfactory.AppFactory;

public class HostUtils {

    private static final String GAOJJ_NDR_HOST = "ndr_gateway_api";

    /**
     * 获取NDR网关服务的host
     */
    public static String getGaojjNdrServiceHost() {
        return AppFactory.instance().getConfigManager().getServiceBean(SlpComponent.SDK.getComponentId()).getProperty(GAOJJ_NDR_HOST,null);
    }

}
