// Stand-in for the maker's avatar SDK (com.nd.sdp.android.common.ui.avatar): the avatar of a personal account, on the
// content service as UserAvatarUrlFactory's, at /account_avatar/{id}.
package com.nd.sdp.android.common.ui.avatar.urlfactory;

public class AccountAvatarUrlFactory implements UrlFactory {
    @Override
    public String getUrl(String id, int size) {
        return UserAvatarUrlFactory.url("account_avatar/", id, size);
    }
}
