package com.nd.pptshell.ai.speech.util;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * Reads a setting of a component from the app factory's configuration.
 */
public final class CmpPropertyUtil {
    private CmpPropertyUtil() {
    }

    /** An unknown component or key gives "". */
    public static String getProperty(String componentId, String key) {
        if (componentId == null) {
            return "";
        }
        IConfigBean bean = AppFactory.instance().getConfigManager().getComponentConfigBean(componentId);
        return bean == null ? "" : bean.getProperty(key, "");
    }
}
