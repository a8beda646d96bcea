/*
 * Process-wide singleton that, when the photo viewer finishes, reopens the alarm dialog if a
 * caller first set the from-dialog flag. The flag is one-shot.
 */
package com.nd.android.im.remind.ui;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;
import com.nd.android.sdp.common.photoviewpager.callback.OnFinishListener;

public class ImageViewerFinishListener implements OnFinishListener {
    private static ImageViewerFinishListener ourInstance = new ImageViewerFinishListener();

    private boolean mFromDialog;

    public static ImageViewerFinishListener getInstance() {
        return ourInstance;
    }

    private ImageViewerFinishListener() {
    }

    public void setFromDialog(boolean mFromDialog){
        this.mFromDialog = mFromDialog;
    }

    public boolean isFromDialog() {
        return mFromDialog;
    }

    @Override
    public void onFinish() {
        if (mFromDialog) {
            // 展示提醒Dialog
            AlarmDialogManager.INSTANCE.show(BusinessConfig.getInstance().getContext());
            // The flag is cleared after showing, so a later viewer that was not opened from the
            // dialog does not pop the dialog up again.
            mFromDialog = false;
        }
    }
}
