/*
 * A single shared instance reads the PBL component's named properties from the app factory's
 * configuration on every getter call, with nothing cached between calls.
 */
package com.nd.pbl.pblcomponent.base;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * The PBL component's settings (its G_app_service properties).
 */
public class PblEnv2 {
    private static final String COMPONENT_ID = "com.nd.pbl.pblcomponent";
    private static final PblEnv2 INSTANCE = new PblEnv2();

    public static PblEnv2 getInstance() {
        return INSTANCE;
    }

    /** The daily completion page. */
    public String getDailyPage() {
        return getProperty("dailyPage");
    }

    /** The sign-out service. */
    public String getSignOutHost() {
        return getProperty("signOutHost");
    }

    private String getProperty(String key) {
        IConfigBean bean = AppFactory.instance().getConfigManager().getComponentConfigBean(COMPONENT_ID);
        // A missing component config gives null, and a missing key also gives null because null is
        // the default passed in.
        return bean == null ? null : bean.getProperty(key, null);
    }
}
