/*
 * Remind dialog used when the screen is locked; it reuses the common bottom dialog unchanged.
 */
package com.nd.sdp.im.default_remind;

import android.content.Context;

import com.nd.android.im.remindview.view.dialog.CommonRemindDialog_Bottom;

public class DefaultRemindDialog_Bottom extends CommonRemindDialog_Bottom {

    public DefaultRemindDialog_Bottom(Context context) {
        super(context);
    }

}
