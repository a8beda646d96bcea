/*
 * provide() returns a one-entry list naming CommonSettingItemChatCreator. The entry is a Class
 * object, and the list can neither grow nor shrink.
 */
package com.nd.android.im.extend.interfaces.view.settingitem;

import com.nd.sdp.android.im.plugin.importantMsg.ui.settingitem.CommonSettingItemChatCreator;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_ICommonSettingItemCreator_Chat implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
            CommonSettingItemChatCreator.class
        );    }
}
