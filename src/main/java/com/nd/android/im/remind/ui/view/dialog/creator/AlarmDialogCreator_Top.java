/*
 * Creates alarm dialogs placed at the top, using the base window type.
 */
package com.nd.android.im.remind.ui.view.dialog.creator;

import android.view.Gravity;

public class AlarmDialogCreator_Top extends AlarmDialogCreator_Base {
    @Override
    public int getGravityType() {
        return Gravity.TOP;
    }
}
