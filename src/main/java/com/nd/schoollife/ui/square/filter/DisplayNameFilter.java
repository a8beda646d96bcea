package com.nd.schoollife.ui.square.filter;

import com.nd.schoollife.bussiness.service.UserDisplayHelper;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.social3.org.UserInfo;

/** Names a user in the forum's lists as the forum names users; the given name until the user is read. */
public class DisplayNameFilter implements UserAdapterHelper.DisplayNameListener {
    @Override
    public String filter(String name, UserInfo userInfo) {
        return userInfo == null ? name : UserDisplayHelper.getDisplayName(userInfo);
    }
}
