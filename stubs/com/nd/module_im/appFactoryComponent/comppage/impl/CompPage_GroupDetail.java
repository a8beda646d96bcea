// Stand-in for the maker's IM module: its group detail page, which the app does not hold (the IM component is not
// in the build), so a group avatar opens nothing.
package com.nd.module_im.appFactoryComponent.comppage.impl;

import com.nd.smartcan.appfactory.AppFactory;

public final class CompPage_GroupDetail {
    private CompPage_GroupDetail() {
    }

    public static boolean isSupportAvatarClick() {
        return AppFactory.instance().getComponent("com.nd.social.im") != null;
    }
}
