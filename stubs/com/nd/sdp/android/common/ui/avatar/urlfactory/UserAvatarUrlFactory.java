// Stand-in for the maker's avatar SDK (com.nd.sdp.android.common.ui.avatar): the avatar of an organisation user, the file
// that the account client stores on the content service at /avatar/{uid}, with ?size= when one is asked.
package com.nd.sdp.android.common.ui.avatar.urlfactory;

import com.nd.smartcan.content.CsManager;

public class UserAvatarUrlFactory implements UrlFactory {
    @Override
    public String getUrl(String id, int size) {
        return url("avatar/", id, size);
    }

    static String url(String kind, String id, int size) {
        return CsManager.getDownCsUrlByRange(null, "/" + kind + id, null, size > 0 ? String.valueOf(size) : null, null, null, null);
    }
}
