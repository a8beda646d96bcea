/*
 * Enum singleton that resolves the class-hour activity service's base address lazily: checkInit
 * reads the component's settings bean and caches the result, and getClassHourActivityUrl returns
 * that cache, so it returns null until checkInit has run.
 */
package com.nd.sdp.android.coursev5.sdk.api;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * Holder of the class-hour activity service's base URL, read from the course-v5 component's settings once.
 */
public enum CourseHourUrl {

    INSTANCE;

    private static final String COMPONENT_ID = "com.nd.sdp.component.cect-course-v5";
    private static final String CLASS_HOUR_ACTIVITY_HOST = "classHourActivity_host";
    private static final String CLASS_HOUR_ACTIVITY_FORMAL_URL = "https://class-hour-activity-api.example";

    private String classHourActivityUrl;

    public void checkInit() {
        // Once the field is set, later calls do no lookup.
        if (classHourActivityUrl == null) {
            IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
            // The built-in formal address is used when the component has no settings bean, and it
            // is also handed to the bean's lookup as the default value.
            classHourActivityUrl = bean == null ? CLASS_HOUR_ACTIVITY_FORMAL_URL
                    : bean.getProperty(CLASS_HOUR_ACTIVITY_HOST, CLASS_HOUR_ACTIVITY_FORMAL_URL);
        }
    }

    public String getClassHourActivityUrl() {
        return classHourActivityUrl;
    }
}
