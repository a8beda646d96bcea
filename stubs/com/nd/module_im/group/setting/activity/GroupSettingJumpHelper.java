// Stand-in for the maker's IM module: opens a group's settings page of the IM component.
package com.nd.module_im.group.setting.activity;

import android.app.Activity;

import com.nd.smartcan.appfactory.AppFactory;

public final class GroupSettingJumpHelper {
    private GroupSettingJumpHelper() {
    }

    public static void start(Activity activity, long gid) {
        AppFactory.instance().goPage(activity, "cmp://com.nd.social.im/group_detail?gid=" + gid);
    }
}
