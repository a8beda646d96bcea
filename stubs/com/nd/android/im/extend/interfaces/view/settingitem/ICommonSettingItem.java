// Stand-in for the maker's IM extension points: a row that a plug-in adds to a chat's settings.
package com.nd.android.im.extend.interfaces.view.settingitem;

import android.content.Context;
import android.view.View;

public interface ICommonSettingItem {
    View getView(Context context);

    void destroy();
}
