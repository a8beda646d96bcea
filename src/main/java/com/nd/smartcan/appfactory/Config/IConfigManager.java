package com.nd.smartcan.appfactory.Config;

import com.nd.smartcan.appfactory.keying.ProtocolConstant;

import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * The app's configuration, read from the generated tables.
 */
public interface IConfigManager {
    IConfigBean getComponentConfigBean(String componentId);

    IConfigBean getServiceBean(String componentId);

    String getEnvironment(String key);

    /** The properties of a page of the pages table, by its address. */
    IConfigBean getPageConfigBean(String pageUrl);

    /** The app's environment: G_app_app's "env" key, see ProtocolUtils.getEnvByKey. */
    ProtocolConstant.ENV_TYPE getEnvironment();
}
