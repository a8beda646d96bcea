/*
 * Lists setting block item creators for the service loader: GroupSettingItemCreator_EditNick
 * first, then TestCreator. Arrays.asList keeps that order, and both are handed over as classes,
 * not objects.
 */
package com.nd.android.im.extend.interfaces.view.settingitem;

import com.nd.module_im.group.setting.activity.TestCreator;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.group.member.setting.GroupSettingItemCreator_EditNick;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IGroupSettingBlockItemsCreator implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
            GroupSettingItemCreator_EditNick.class
            ,TestCreator.class
        );    }
}
