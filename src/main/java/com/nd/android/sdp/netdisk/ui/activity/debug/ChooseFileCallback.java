/*
 * Result callback for the file-list page opened by ChooseFileClickListener; it sends the result
 * back to that listener's activity.
 */
package com.nd.android.sdp.netdisk.ui.activity.debug;

import android.app.Activity;

import com.nd.smartcan.appfactory.component.ICallBackListener;

class ChooseFileCallback implements ICallBackListener {

    final ChooseFileClickListener clickListener;

    ChooseFileCallback(ChooseFileClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public Activity getActivityContext() {
        // Read from the listener on each call rather than copied.
        return clickListener.activity;
    }

    /*
     * Request code that ComponentTestActivity.onActivityResult checks for
     */
    @Override
    public int getRequestCode() {
        return 17;
    }
}
