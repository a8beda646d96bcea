// Stand-in for the maker's avatar SDK (com.nd.sdp.android.common.ui.avatar): the avatar of a personal account (see UserAvatarUrlFactory).
package com.nd.sdp.android.common.ui.avatar.urlfactory;

public class AccountAvatarUrlFactory extends UserAvatarUrlFactory {
    @Override
    String kind() {
        return "account_avatar";
    }
}
