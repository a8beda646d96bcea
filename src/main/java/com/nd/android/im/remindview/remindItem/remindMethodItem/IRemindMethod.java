/*
 * Describes one remind method: its title, type, alwaysEnable, how it fills a TextView, its click
 * handling, its cleanup, and writing itself into the settings with a boolean result.
 */
package com.nd.android.im.remindview.remindItem.remindMethodItem;

import android.content.Context;
import android.widget.TextView;
import com.nd.android.im.remindview.bean.RemindSettingBean;

public interface IRemindMethod {
    boolean alwaysEnable();

    int getTitle();

    String getType();

    void onClick(Context pContext);

    void onDestroy();

    void setContent(TextView pView, boolean pEditable);

    boolean setParam(RemindSettingBean pRemindSettingBean, Context pContext);
}
