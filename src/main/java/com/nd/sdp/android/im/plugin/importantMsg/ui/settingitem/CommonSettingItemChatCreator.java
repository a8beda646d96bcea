/*
 * Builds the chat-settings entries for the important-message feature: create returns a new list
 * holding one ImportantMsgSwitchItem when the app factory reports the named plugin component as
 * present, and an empty list otherwise.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.settingitem;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.settingitem.ICommonSettingItem;
import com.nd.android.im.extend.interfaces.view.settingitem.ICommonSettingItemCreator_Chat;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

public class CommonSettingItemChatCreator implements ICommonSettingItemCreator_Chat {

    @Override
    public List<ICommonSettingItem> create(Context context) {
        List<ICommonSettingItem> iCommonSettingItemList = new ArrayList<>();
        //动态判断是否可以加载开子项
        if (!AppFactory.instance().getIApfComponent().componentExist("com.nd.sdp.component.importantmessage-plugin")) {
            return iCommonSettingItemList;
        }
        iCommonSettingItemList.add(new ImportantMsgSwitchItem());

        return iCommonSettingItemList;
    }
}
