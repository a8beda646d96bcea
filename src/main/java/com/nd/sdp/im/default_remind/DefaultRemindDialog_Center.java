/*
 * Remind dialog used for running and background alarms; it reuses the common centre dialog
 * unchanged.
 */
package com.nd.sdp.im.default_remind;

import android.content.Context;

import com.nd.android.im.remindview.view.dialog.CommonRemindDialog_Center;

public class DefaultRemindDialog_Center extends CommonRemindDialog_Center {

    public DefaultRemindDialog_Center(Context context) {
        super(context);
    }

}
