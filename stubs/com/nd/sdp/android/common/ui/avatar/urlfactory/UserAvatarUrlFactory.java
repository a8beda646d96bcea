// Stand-in for the maker's avatar SDK (com.nd.sdp.android.common.ui.avatar): the avatar of an organisation user, on the content service
// of the sign-in component's settings (ContentDownBaseUrl, CSAvatarInstance).
package com.nd.sdp.android.common.ui.avatar.urlfactory;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public class UserAvatarUrlFactory implements UrlFactory {
    @Override
    public String getUrl(String id, int size) {
        return url(kind(), id, size);
    }

    String kind() {
        return "avatar";
    }

    static String url(String kind, String id, int size) {
        IConfigBean settings = AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.uc_component");
        return settings.getProperty("ContentDownBaseUrl", "") + settings.getProperty("CSAvatarInstance", "") + "/" + kind + "/" + id + "?size=" + size;
    }
}
