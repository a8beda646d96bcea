package com.nd.android.im.remindview.remindItem;

import com.nd.android.im.remindview.bean.RemindSettingBean;

/**
 * One reminder setting section; the group feeds it data and editability, and a false bindParam
 * stops the group's binding.
 */
public interface IRemindSettingItem {
    void setData(RemindSettingBean remindBean);
    boolean bindParam();
    void onDestroy();
    void setEditable(boolean editable);
}
