/*
 * Creates centred alarm dialogs, using the base window type.
 */
package com.nd.android.im.remind.ui.view.dialog.creator;

import android.view.Gravity;

public class AlarmDialogCreator_Center extends AlarmDialogCreator_Base {

    @Override
    public int getGravityType() {
        return Gravity.CENTER;
    }
}
