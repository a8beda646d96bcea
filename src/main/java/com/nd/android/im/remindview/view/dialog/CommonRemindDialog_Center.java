/*
 * Centre-positioned variant of the common reminder dialog page, which only selects the centre
 * layout and inherits all behaviour.
 */
package com.nd.android.im.remindview.view.dialog;

import android.content.Context;

import com.nd.android.im.remindview.R;

public class CommonRemindDialog_Center extends CommonRemindDialog_Base {

    public CommonRemindDialog_Center(Context context) {
        super(context);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.im_remind_alarm_pager_item_view_center_common;
    }
}
