/*
 * Reads the group-task component's settings through the app factory's config manager, and reads
 * the current user through the account client. Nothing is cached, so each call sees the present
 * config and login state.
 */
package com.nd.sdp.im.assignment.basicService.config;

import android.content.Context;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

public class BusinessConfig {
    private static final String BASE_URL = "GROUPTASK_URL";
    private static final String CS_SERVICE_NAME = "GROUPTASK_CS_SERVICE_NAME";
    public static final String ComponentID = "com.nd.sdp.component.grouptask";

    public String getBaseUrl(){
        IConfigManager manager = AppFactory.instance().getConfigManager();
        // Returns null when there is no config manager or no service bean for the component. The
        // built-in default URL applies only when the bean exists but lacks the property.
        if(manager == null)
            return null;

        IConfigBean serviceBean = manager.getServiceBean(ComponentID);
        if(serviceBean == null)
            return null;

        return serviceBean.getProperty(BASE_URL, "https://grouptask.example/");
    }

    public String getCsServiceName(){
        IConfigManager manager = AppFactory.instance().getConfigManager();
        if(manager == null)
            return null;

        IConfigBean serviceBean = manager.getServiceBean(ComponentID);
        // Same null rules as getBaseUrl; the default name applies only when the bean lacks the
        // property.
        if(serviceBean == null)
            return null;

        return serviceBean.getProperty(CS_SERVICE_NAME, "imtodo");
    }

    /**
     * A missing user, a missing user record and a non-positive uid all collapse to 0.
     */
    public long getUserID(){
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        if(user == null || user.getUser() == null)
            return 0;

        long uid = user.getUser().getUid();
        if(uid <= 0)
            return 0;

        return uid;
    }

    public Context getContext(){
        // Returns the application context, not an activity context.
        return AppFactory.instance().getIApfApplication().getApplicationContext();
    }
}
