// Stand-in for the maker's avatar SDK (com.nd.sdp.android.common.ui.avatar): the avatar of an organisation user on the
// content service, the "ContentDownBaseUrl" setting of com.nd.sdp.library.cscom: avatar/{uid}, with ?size= when one is asked.
package com.nd.sdp.android.common.ui.avatar.urlfactory;

import com.nd.smartcan.appfactory.AppFactory;

public class UserAvatarUrlFactory implements UrlFactory {
    @Override
    public String getUrl(String id, int size) {
        return url("avatar/", id, size);
    }

    static String url(String kind, String id, int size) {
        String base = AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.library.cscom").getProperty("ContentDownBaseUrl", "");
        return base + kind + id + (size > 0 ? "?size=" + size : "");
    }
}
