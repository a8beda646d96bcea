/*
 * Base for screens that report an outcome through PageManager. A subclass stores its code and data
 * with setPageResult, and finish passes them on with the class name. If setPageResult was never
 * called, finish passes RESULT_CANCELED and null.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.nd.sdp.uc.adapter.PageManager;

/**
 * 有结果的Activity
 */
public class UcResultActivity extends UcBaseActivity {

    private static final String TAG = "UcResultActivity";

    int mResultCode = Activity.RESULT_CANCELED;
    Intent mResultData = null;

    public final void setPageResult(int resultCode, Intent resultData) {
        synchronized (this) {
            mResultCode = resultCode;
            mResultData = resultData;
        }
    }

    @Override
    public void finish() {
        int nResultCode = 0;
        Intent resultData = null;
        synchronized (this) {
            nResultCode = mResultCode;
            resultData = mResultData;
        }
        PageManager.getInstance().onActivityResult(getClass().getName(),
                nResultCode, resultData);
        super.finish();
    }

}
