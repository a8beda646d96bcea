// Stand-in for the maker's IM extension points: makes a plug-in's rows of a chat's settings.
package com.nd.android.im.extend.interfaces.view.settingitem;

import android.content.Context;

import java.util.List;

public interface ICommonSettingItemCreator_Chat {
    List<ICommonSettingItem> create(Context context);
}
