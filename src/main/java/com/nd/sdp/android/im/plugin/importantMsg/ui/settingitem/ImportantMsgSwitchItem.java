/*
 * Exposes the important-message switch widget as a chat setting item; each getView call builds a
 * new ImportantMsgSettingSwitchView for the given context, and destroy has no cleanup to do.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.settingitem;

import android.content.Context;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.settingitem.ICommonSettingItem;
import com.nd.sdp.android.im.plugin.importantMsg.ui.widget.ImportantMsgSettingSwitchView;

public class ImportantMsgSwitchItem implements ICommonSettingItem {

    @Override
    public View getView(Context context) {
        return new ImportantMsgSettingSwitchView(context);
    }

    @Override
    public void destroy() {

    }
}
