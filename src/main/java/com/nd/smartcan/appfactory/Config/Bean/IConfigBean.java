package com.nd.smartcan.appfactory.Config.Bean;

/**
 * The settings of one component (its G_app_service properties).
 */
public interface IConfigBean {
    String getProperty(String key, String defaultValue);

    boolean getPropertyBool(String key, boolean defaultValue);

    int getPropertyInt(String key, int defaultValue);

    /** The number of items in a group setting (a list of item settings). */
    int getGroupItemCount(String group);

    /** A value of the index-th item of a group setting, or null. */
    String getProperty(String group, int index, String key);

    /** A value of a group setting that is one set of item settings, or null. */
    String getGroupProperty(String group, String key);
}
