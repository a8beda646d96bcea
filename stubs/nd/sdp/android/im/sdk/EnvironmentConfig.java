// Stand-in for the maker's IM SDK: the IM settings of the app (the "com.nd.social.im" component's properties).
package nd.sdp.android.im.sdk;

import com.nd.smartcan.appfactory.AppFactory;

public final class EnvironmentConfig {
    private static final String IM_COMPONENT = "com.nd.social.im";

    private EnvironmentConfig() {
    }

    public static String getGroupAvatarService() {
        return property("GROUP_AVATAR_SERVICE");
    }

    /** The IM group service's base URL. */
    public static String getGroupUrl() {
        return property("GROUP_URL");
    }

    private static String property(String name) {
        return AppFactory.instance().getConfigManager().getServiceBean(IM_COMPONENT).getProperty(name, "");
    }
}
