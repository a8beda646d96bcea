package com.nd.smartcan.appfactory.Config.Bean;

/**
 * The settings of one component (its G_app_service properties).
 */
public interface IConfigBean {
    String getProperty(String key, String defaultValue);

    boolean getPropertyBool(String key, boolean defaultValue);

    int getPropertyInt(String key, int defaultValue);
}
