/*
 * Chooses where the alarm dialog is placed and how its window is layered. Subclasses supply the
 * gravity, and createDialog passes it, together with the type from getWindowsType, into a new
 * AlarmRemindDialog.
 */
package com.nd.android.im.remind.ui.view.dialog.creator;

import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.ui.view.dialog.AlarmRemindDialog;

public abstract class AlarmDialogCreator_Base {
    public AlarmRemindDialog createDialog(Context context, BaseReceiveAlarm alarm) {
        return new AlarmRemindDialog(context, alarm, getGravityType(), getWindowsType());
    }

    /**
     * On Android O and later, for an app targeting O or higher, TYPE_APPLICATION_OVERLAY is used
     * because the older overlay types are not allowed there; in every other case TYPE_SYSTEM_ALERT
     * is used.
     */
    public int getWindowsType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (BusinessConfig.getInstance().getContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                return WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
        } else {
            return WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
    }

    public abstract int getGravityType();
}
