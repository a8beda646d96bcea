/*
 * Creates bottom-anchored alarm dialogs. It keeps TYPE_APPLICATION_OVERLAY on Android O+ for apps
 * targeting O, but elsewhere uses TYPE_SYSTEM_ERROR in place of the base's TYPE_SYSTEM_ALERT.
 */
package com.nd.android.im.remind.ui.view.dialog.creator;

import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;

public class AlarmDialogCreator_Bottom extends AlarmDialogCreator_Base{
    @Override
    public int getWindowsType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (BusinessConfig.getInstance().getContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                return WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            }
        } else {
            return WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
    }

    @Override
    public int getGravityType() {
        return Gravity.BOTTOM;
    }
}
