/*
 * Supplies request code 109 and the answer activity to the page router, so the resource picker's
 * result arrives in FaqCenterAnswerActivity.onActivityResult under that code.
 */
package com.nd.slp.faq.teacher;

import android.app.Activity;

import com.nd.smartcan.appfactory.component.ICallBackListener;

class ResourceSelectCallback implements ICallBackListener {

    final FaqCenterAnswerActivity activity;

    ResourceSelectCallback(FaqCenterAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getRequestCode() {
        return 109;
    }

    @Override
    public Activity getActivityContext() {
        return activity;
    }


}
